/*
 * Binds a document detail screen to a DocumentViewModel. It observes three LiveData values: the
 * view model's uiState, its selected document, and the loadingState LiveData inside that
 * DocumentModel. Their values drive the status layout, the created-on date text, the second
 * button's enabled state and the progress bar. Each LiveData change sets a bit in dirtyFlags
 * through onFieldChange; executeBindings later takes and clears those bits under the lock and
 * refreshes only the views tied to them. Clicks on the second and retry buttons come back through
 * onClick and reach the view model only when one has been set with setViewModel.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.loadingstate.LoadingState;
import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel;
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;

/**
 * DocumentsFragmentBinding
 **/
public class DocumentDetailBinding extends DocumentsFragmentBinding implements ClickListener.ClickHandler {

    /**
     * No included layouts here, so mapBindings gets null and collects only tagged views and the
     * id-mapped views below.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Views found by resource id rather than by binding tag, with their index in the bindings
        // array: the scroll view at 6 and the created-on label at 7, which the constructor casts
        // and passes to the base class.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scrollView, 6);
        viewsWithIds.put(R.id.labelCreatedAt, 7);
    }

    // views
    private final ProgressBar progressBar;
    // listeners
    private final View.OnClickListener callback2;
    /**
     * Built once in the constructor: callback1 carries source id 1 and callback2 source id 2,
     * which onClick uses to pick the view-model action.
     */
    private final View.OnClickListener callback1;
    // status bit map fields
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the inflated view tree and fills an 8-slot array, one slot per tagged or
     * id-mapped view, which the private constructor then unpacks.
     */
    public DocumentDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private DocumentDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 3 is the number of observable slots, matching cases 0 to 2 in onFieldChange; each
        // index cast here must match where mapBindings placed that view.
        super(bindingComponent, view, 3
                , (FontButton) bindings[5], (FontButton) bindings[3], (FontTextView) bindings[2], (FontTextView) bindings[7]
                , (LoadingStatusLayout) bindings[1], (NestedScrollView) bindings[6], (SwipeRefreshLayout) bindings[0]);
        // Binding tags are cleared once the views are mapped; the progress bar exists only in this
        // class, so it is taken from index 4 here instead of being passed to the base class.
        this.secondButton.setTag(null);
        this.loadingStatus.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleText.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(view);
        // listeners
        callback2 = new ClickListener(this, 2);
        callback1 = new ClickListener(this, 1);
        // Marks everything dirty and schedules the first pass, so the listeners are attached and
        // initial values shown before any LiveData fires.
        invalidateAll();
    }

    /**
     * Handles slot 1, the selected-document LiveData. Field id 0 means its value changed: bit 0x2
     * is set and true asks for a rebind, while any other field id is ignored.
     */
    private boolean onChangeDocumentState(androidx.lifecycle.LiveData<DocumentModel> viewModelDocument, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, the loading-state LiveData inside the selected document. A change sets bit
     * 0x4, which only the 0x1e branches of executeBindings test.
     */
    private boolean onChangeLoadingState(androidx.lifecycle.LiveData<Boolean> viewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 0, which executeBindings fills with the view model's uiState LiveData of
     * LoadingState. A change sets bit 0x1, which is read by the 0x19 branches that drive the
     * status layout.
     */
    private boolean onChangeDocument(androidx.lifecycle.LiveData<LoadingState> viewModelUiState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Any set bit, including the 0x10 from invalidateAll, means executeBindings still has work to
     * do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 0x10 instead of or-ing it in. That bit is part of every mask in
     * executeBindings, so it forces every branch to run, and it is the only bit that attaches the
     * click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Routes a change by slot number to its handler. The numbers must stay in step with those
     * passed to updateLiveDataRegistration in executeBindings, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDocument((androidx.lifecycle.LiveData<LoadingState>) object, fieldId);
            case 1:
                return onChangeDocumentState((androidx.lifecycle.LiveData<DocumentModel>) object, fieldId);
            case 2:
                return onChangeLoadingState((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the id of the view model variable
        if (27 == variableId) {
            setViewModel((DocumentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model and sets bit 0x8 so every branch that reads from it runs again, then
     * notifies property 27 and schedules a rebind. With null, the next pass registers null in all
     * three slots and shows empty or false values.
     */
    public void setViewModel(DocumentViewModel viewModel) {
        this.mDocumentsViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackView) {
        // Source id 1 comes from callback1 on the second button and clears the selection; source
        // id 2 comes from callback2 on the retry button and retries. With no view model set, a
        // click does nothing.
        switch (sourceId) {
            case 1:
                DocumentViewModel viewModel = mDocumentsViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {


                    viewModel.clearSelection();
                }
                break;
            case 2:
                DocumentViewModel viewModel1 = mDocumentsViewModel;
                boolean viewModelJavaLangObjectNull1 = false;

                viewModelJavaLangObjectNull1 = (viewModel1) != (null);


                if (viewModelJavaLangObjectNull1) {


                    viewModel1.retry();
                }
                break;
        }
    }

    /**
     * Copies and zeroes dirtyFlags under the lock, so changes arriving during the pass are kept
     * for the next one. Bits are 0x1 uiState, 0x2 selected document, 0x4 its loading state, 0x8
     * view model and 0x10 invalidate all. Example: if only the loading state changes, the flags
     * are 0x4. The 0x19 and 0x1a tests fail, so the status layout and date are left alone, while
     * the 0x1e branch re-reads the chain and updates the button and progress bar.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String documentCreatedOnAndroidxDatabindingViewDataBindingSafeUnboxDocumentViewModelDocumentValueDocumentCreatedOnDdMmYyyy = null;

        ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel documentViewModelDocumentValue = null;
        boolean documentViewModelLoadingStateBoolean = false;
        ch.pelsanix.mobile.myhelsana.domain.model.document.Document documentViewModelDocumentValueDocument = null;
        androidx.lifecycle.LiveData<app.loadingstate.LoadingState> documentViewModelUiState = null;
        androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel> documentViewModelSelectedDocument = null;
        boolean documentViewModelLoadingStateBooleanDocumentViewModelLoadingState = false;
        app.loadingstate.LoadingState documentViewModelUiStateValue = null;
        java.lang.Boolean documentViewModelLoadingState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> documentViewModelLoadingState1 = null;
        ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentViewModel documentViewModel = mDocumentsViewModel;
        boolean documentIsLoadingState = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is uiState, view model and invalidate-all.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (documentViewModel != null) {
                        // read documentViewModel.uiState
                        documentViewModelUiState = documentViewModel.getUiState();
                    }
                    // Registers uiState in slot 0 so its changes reach onFieldChange. With no view
                    // model this passes null, which drops the slot's earlier observer.
                    updateLiveDataRegistration(0, documentViewModelUiState);


                    if (documentViewModelUiState != null) {
                        // read documentViewModel.uiState.getValue()
                        documentViewModelUiStateValue = documentViewModelUiState.getValue();
                    }
            }
            // The selected document is re-read even when only its loading state changed, because
            // the loading-state LiveData is reached through it.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (documentViewModel != null) {
                        // read documentViewModel.selectedDocument
                        documentViewModelSelectedDocument = documentViewModel.getSelectedDocument();
                    }
                    updateLiveDataRegistration(1, documentViewModelSelectedDocument);


                    if (documentViewModelSelectedDocument != null) {
                        // read documentViewModel.selectedDocument.getValue()
                        documentViewModelDocumentValue = documentViewModelSelectedDocument.getValue();
                    }


                    // 0x1a leaves out 0x4, so the date is re-formatted only when the document or
                    // view model changes.
                    if ((dirtyFlags & 0x1aL) != 0) {


                            if (documentViewModelDocumentValue != null) {
                                // read documentViewModel.selectedDocument.getValue().document
                                documentViewModelDocumentValueDocument = documentViewModelDocumentValue.getDocument();
                            }


                            // read TextFormatter.formatDateLocalized(documentViewModelDocumentValueDocument.createdOn, "dd.MM.yyyy")
                            documentCreatedOnAndroidxDatabindingViewDataBindingSafeUnboxDocumentViewModelDocumentValueDocumentCreatedOnDdMmYyyy = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.formatDateLocalized(documentViewModelDocumentValueDocument != null ? documentViewModelDocumentValueDocument.getCreatedOn() : null, "dd.MM.yyyy");
                    }
                    // The loading-state LiveData is fetched from the current document and
                    // re-registered in slot 2, so selecting another document moves the observer to
                    // that document's LiveData; with no document, null is registered.
                    if (documentViewModelDocumentValue != null) {
                        // read documentViewModel.selectedDocument.getValue().loadingState
                        documentViewModelLoadingState1 = documentViewModelDocumentValue.getLoadingState();
                    }
                    updateLiveDataRegistration(2, documentViewModelLoadingState1);


                    if (documentViewModelLoadingState1 != null) {
                        // read documentViewModel.selectedDocument.getValue().loadingState.getValue()
                        documentViewModelLoadingState = documentViewModelLoadingState1.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(documentViewModel.selectedDocument.getValue().loadingState.getValue())
                    documentViewModelLoadingStateBoolean = ViewDataBinding.safeUnbox(documentViewModelLoadingState);
                    // read !ViewDataBinding.safeUnbox(documentViewModel.selectedDocument.getValue().loadingState.getValue())
                    documentViewModelLoadingStateBooleanDocumentViewModelLoadingState = !documentViewModelLoadingStateBoolean;
                    // safeUnbox turns null into false, so with no document or no value the
                    // progress bar gets false and the button stays enabled. While loading is true,
                    // the button is disabled.
                    documentIsLoadingState = documentViewModelLoadingStateBooleanDocumentViewModelLoadingState;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are set only on the invalidate-all bit, so they are attached once per full
            // rebind rather than on every data change.
            this.secondButton.setOnClickListener(callback1);
            this.retryButton.setOnClickListener(callback2);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            this.secondButton.setEnabled(documentIsLoadingState);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.progressBar, documentViewModelLoadingStateBoolean);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The current LoadingState, possibly null, goes to the adapter unchanged.
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setViewState(this.loadingStatus, documentViewModelUiStateValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Shows the created-on date in the pattern dd.MM.yyyy, or whatever formatDateLocalized
            // returns for null when no document is selected.
            TextViewBindingAdapter.setText(this.titleText, documentCreatedOnAndroidxDatabindingViewDataBindingSafeUnboxDocumentViewModelDocumentValueDocumentCreatedOnDdMmYyyy);
        }
    }

}
