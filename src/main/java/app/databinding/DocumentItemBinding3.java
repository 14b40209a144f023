/*
 * Binds a document row to a DocumentModel. The title text and enabled state follow the model's
 * document, a progress bar follows the model's loading LiveData, and a click on the row calls
 * openDocument. setViewModel and LiveData changes set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and refreshes only the views whose bits
 * are set. Clicks go through a ClickListener created with source id 1, which calls back into
 * onClick; onClick reads the current model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class DocumentItemBinding3 extends DocumentsBinding2 implements callback.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No views are looked up by id; mapBindings finds the three bound views through their
        // binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final FontTextView titleText;
    @NonNull
    private final ProgressBar progressBar;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bit 0x1 means the loading LiveData changed, 0x2 means the view model was replaced, and 0x4
     * means full invalidation; -1 starts with all bits set, so work is reported pending before the
     * first pass.
     */
    private long mDirtyFlags = -1;

    public DocumentItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private DocumentItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 is reserved for the loading LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (FontTextView) bindings[1];
        this.titleText.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Created once here and attached to the container whenever a full invalidation reaches
        // executeBindings.
        clickListener = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x4 is set, yet every test in executeBindings includes it (0x7, 0x6, 0x4),
            // so a full invalidation refreshes every view and re-attaches the click listener.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> Loading, int fieldId) {
        // fieldId 0 means the observed value itself changed; only then is bit 0x1 set and true
        // returned, so the library schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // 17 is the viewModel variable id; any other id returns false to report that the
            // variable does not belong to this layout.
            case 17 :
                setViewModel((ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel) variable);
            break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel ViewModel) {
        this.documentsViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read the document, its availability and
            // the loading LiveData.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // The field is read once, so the null check and the call see the same reference; a click
        // before a model is set does nothing.
        ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel VIEW_MODEL = documentsViewModel;
        // viewModel != null
        boolean VIEW_MODELJavaLangObjectNull = false;



        VIEW_MODELJavaLangObjectNull = (VIEW_MODEL) != (null);
        if (VIEW_MODELJavaLangObjectNull) {




            VIEW_MODEL.openDocument(getRoot().getContext());
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive during the pass set
        // fresh bits and cause another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel viewModel = this.documentsViewModel;
        boolean viewModelDocumentAvailable = false;
        java.lang.String viewModelDocumentTitle = null;
        boolean viewModelLoadingGetValue = false;
        if ((dirtyFlags & 0x7L) != 0) {


            // Document and availability depend only on the model, so they are skipped when only
            // the loading value changed (dirty = 0x1).
            if ((dirtyFlags & 0x6L) != 0) {

                    ch.pelsanix.mobile.myhelsana.domain.model.document.Document viewModelDocument = null;
                if (viewModel != null) {
                        // read viewModel.document
                        viewModelDocument = viewModel.getDocument();
                        // read viewModel.isDocumentAvailable(getRoot().getContext())
                        viewModelDocumentAvailable = viewModel.isDocumentAvailable(getRoot().getContext());
                }
                    // read viewModel.document.title
                    viewModelDocumentTitle = (viewModelDocument != null) ? viewModelDocument.getTitle() : null;
            }

                    // read viewModel.loading
                    LiveData viewModelLoading = (viewModel != null) ? viewModel.getLoadingState() : null;
                    // Registering again on every pass moves slot 0's observer to the current
                    // model's LiveData, or drops it when the model or its LiveData is null.
                    updateLiveDataRegistration(0, viewModelLoading);

                    // safeUnbox turns a null model, LiveData or value into false. For example,
                    // dirty = 0x1 skips the block above but still refreshes this value and the
                    // progress bar.
                    viewModelLoadingGetValue = ViewDataBinding.safeUnbox((viewModelLoading != null) ? (Boolean) viewModelLoading.getValue() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Row and title are enabled only when isDocumentAvailable returned true; with no model
            // both are disabled and the title is set to null.
            this.container.setEnabled(viewModelDocumentAvailable);
            this.titleText.setEnabled(viewModelDocumentAvailable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDocumentTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.progressBar, viewModelLoadingGetValue);
        }
    }
}
