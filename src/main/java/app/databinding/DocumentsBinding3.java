/*
 * Binds a documents screen to a DocumentsViewModel and an optional ViewTypeProvider filter. The
 * screen is a swipe-refresh layout that holds a loading-status view, a title text and a recycler
 * list. Setters and LiveData change callbacks only OR bits into dirtyFlags under the instance lock
 * and then request a rebind. executeBindings later takes and clears those bits, re-reads the
 * matching LiveData, registers them in slots 0 to 2 and updates only the views whose bits were
 * set. The loading-status view's reload action reaches invokeCallback through refreshCallback, and
 * invokeCallback calls the view model's onReady.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.CallbackListenerImpl;
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentsViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import app.loadingstate.LoadingState;
import recycler.ViewTypeProvider;

import java.util.List;

/**
 * Dirty bits: 1 is document items, 2 is the has-documents flag, 4 is the view state, 8 is the
 * filter, 16 is the view model and 32 is a full rebind.
 */
public class DocumentsBinding3 extends DocumentsListBinding implements CallbackListenerImpl.ChangeCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FontTextView titleView;
    private final kotlin.jvm.functions.Function0<kotlin.Unit> refreshCallback;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 32.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DocumentsBinding3(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // mapBindings walks root and fills a 4-slot array with the tagged views; this layout uses
        // no includes and no extra ids.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DocumentsBinding3(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 3 is the number of LiveData slots that onFieldChange handles, and each array index
        // must hold the view type it is cast to.
        super(
                bindingComponent,
                root,
                3,
                (LoadingStatusLayout) bindings[1],
                (RecyclerView) bindings[3],
                (SwipeRefreshLayout) bindings[0]);
        // Tags are cleared once mapping has read them, so the views no longer carry binding tags.
        loadingStatus.setTag(null);
        titleView = (FontTextView) bindings[2];
        titleView.setTag(null);
        list.setTag(null);
        refreshLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to invokeCallback, which does not read it because this
        // binding has only this one callback.
        refreshCallback = new CallbackListenerImpl(this, 1);
        // Sets bit 32 so the first executeBindings binds every view and registers all three
        // observers.
        invalidateAll();
    }

    /**
     * Handles slot 1, which executeBindings fills from getHasDocuments, and sets bit 2 so title
     * and list visibility are recomputed; a field id other than 0 is reported as unhandled.
     */
    private boolean onRefreshingChanged(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 0, the document items, and sets bit 1, which is in itemsMask, so the list
     * models are rebound.
     */
    private boolean onDocumentsChanged(LiveData<List<Object>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, the view state, and sets bit 4 so the loading-status view receives the new
     * state.
     */
    private boolean onErrorChanged(androidx.lifecycle.LiveData<LoadingState> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks only this binding's own bits, since it has no child bindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing: bit 32 alone is enough because every mask in
            // executeBindings (57, 63, 50, 52, 32) includes it.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        // The slot numbers match the updateLiveDataRegistration calls in executeBindings; any
        // other slot returns false, so no rebind follows.
        switch (localFieldID) {
            case 0:
                return onDocumentsChanged((LiveData<List<Object>>) object, fieldID);

            case 1:
                return onRefreshingChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldID);

            case 2:
                return onErrorChanged((androidx.lifecycle.LiveData<LoadingState>) object, fieldID);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 13 takes the filter and id 27 the view model; any other id returns false so the
        // caller knows the variable is not part of this layout.
        switch (variableId) {
            case 13:
                setFilter((ViewTypeProvider) variable);
                break;

            case 27:
                setViewModel((DocumentsViewModel) variable);
                break;

            default:
                return false;
        }
        return true;
    }

    @Override
    public void setFilter(ViewTypeProvider filter) {
        // Bit 8 only feeds itemsMask, so a new filter rebinds the list models but leaves
        // visibility and view state untouched.
        this.mFilter = filter;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final kotlin.Unit invokeCallback(int sourceId) {
        // The field is read once into a local so the null check and the call see the same object;
        // without a view model the reload does nothing, and the method always returns null.
        DocumentsViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.onReady();
        }
        return null;
    }

    public void setViewModel(DocumentsViewModel viewModel) {
        // Bit 16 is in every data mask, so a new view model re-reads and re-registers all three
        // LiveData; only the one-time setup under bit 32 is skipped.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means changes that arrive during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ViewTypeProvider filter = this.mFilter;
        DocumentsViewModel viewModel = this.mViewModel;
        List<Object> items = null;
        // 57 is 32|16|8|1. Example: if only the filter changed, dirtyFlags is 8, itemsMask is 8,
        // and bindModels is the only adapter that runs.
        long itemsMask = dirtyFlags & 57;
        boolean hasDocuments = false;
        boolean titleVisible = false;
        LoadingState viewState = null;
        // With a null view model, each slot is registered with null and the views receive null
        // items, false visibility flags and a null state.
        if ((dirtyFlags & 63) != 0) {
            if (itemsMask != 0) {
                LiveData<List<Object>> documentItems = null;
                if (viewModel != null) {
                    documentItems = viewModel.getDocumentItems();
                }
                updateLiveDataRegistration(0, documentItems);
                if (documentItems != null) {
                    items = documentItems.getValue();
                }
            }
            // 50 is 32|16|2. safeUnbox turns a null Boolean into false, so a missing value hides
            // the list and shows the title.
            if ((dirtyFlags & 50) != 0) {
                LiveData hasDocumentsData = null;
                if (viewModel != null) {
                    hasDocumentsData = viewModel.getHasDocuments();
                }
                updateLiveDataRegistration(1, hasDocumentsData);
                hasDocuments = safeUnbox(hasDocumentsData != null ? (Boolean) hasDocumentsData.getValue() : null);
                // The text view is shown only while there are no documents.
                titleVisible = !hasDocuments;
            }
            // 52 is 32|16|4, covering the view state slot together with view model and full
            // rebinds.
            if ((dirtyFlags & 52) != 0) {
                LiveData viewStateData = null;
                if (viewModel != null) {
                    viewStateData = viewModel.getViewState();
                }
                updateLiveDataRegistration(2, viewStateData);
                if (viewStateData != null) {
                    viewState = (LoadingState) viewStateData.getValue();
                }
            }
        }
        if ((dirtyFlags & 52) != 0) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setViewState(loadingStatus, viewState);
        }
        // These bits are set only on a full rebind, so the reload listener, swipe layout link and
        // spacing decoration are applied once per invalidateAll and not on data changes.
        if ((dirtyFlags & 32) != 0) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.bindReloadListener(loadingStatus, refreshCallback);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setSwipeRefreshLayout(loadingStatus, refreshLayout);
            ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings.addSpacingDecoration(list, 1);
        }
        if ((dirtyFlags & 50) != 0) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(titleView, titleVisible);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(list, hasDocuments);
        }
        // items is null here when the view model or its LiveData is missing, and bindModels
        // receives it as is.
        if (itemsMask != 0) {
            ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings.bindModels(list, items, filter,
                    ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType.VERTICAL);
        }
    }
}
