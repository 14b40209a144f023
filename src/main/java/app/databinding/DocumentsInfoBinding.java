/*
 * Binding for a documents header row whose subtitle shows the current sort order and whose inner
 * layout triggers a new sort when tapped. setViewModel stores a DocumentSortHolder;
 * executeBindings observes its getSortMode LiveData in slot 0 and turns the current SortMode into
 * a label through TextFormatter.documentSortLabel. Dirty bits are 0x1 for a sort-mode change, 0x2
 * for a new holder and 0x4 for a full invalidation.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentSortHolder;
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.SortMode;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;

public class DocumentsInfoBinding extends DocumentsBinding implements callback.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback13;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id documentsInfo goes to slot 3 of the four mapped slots; slots 0 to 2
        // come from binding tags.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.documentsInfo, 3);
    }

    public DocumentsInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DocumentsInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the sort-mode LiveData watched in slot 0.
        super(bindingComponent, root, 1
                , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[3]
                , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Source id 1 is the only callback created, and onClick does not check it.
        mCallback13 = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Called for slot 0, which holds the sort-mode LiveData registered in executeBindings; field
     * id 0 sets bit 0x1.
     */
    private boolean onDocumentsChanged(androidx.lifecycle.MutableLiveData<ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.SortMode> documents, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is in both masks used by executeBindings and is the only bit that attaches the
            // click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
            ) {
        switch (localFieldId) {
            case 0 :
                return onDocumentsChanged((androidx.lifecycle.MutableLiveData<ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.SortMode>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentSortHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DocumentSortHolder ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Ignores sourceId and reads viewModel at tap time, so a tap before setViewModel does nothing
     * and a later holder is used without any rebind.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        DocumentSortHolder viewModel = DocumentsInfoBinding.this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.triggerSort();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SortMode viewModelDocumentsGetValue = null;
        DocumentSortHolder viewModel = DocumentsInfoBinding.this.viewModel;
        LiveData viewModelDocuments = null;
        java.lang.String sortLabelGetContext = null;

        // 0x7 covers all three bits, so any change recomputes the label. Example: a new holder
        // sets 0x2, its sort-mode LiveData is registered in slot 0, and each later emission sets
        // 0x1 and re-runs this block.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        viewModelDocuments = viewModel.getSortMode();
                    }
                    // With a null holder this registers null, dropping the observer on a previous
                    // holder's LiveData.
                    updateLiveDataRegistration(0, viewModelDocuments);

                    if (viewModelDocuments != null) {
                        viewModelDocumentsGetValue = (SortMode) viewModelDocuments.getValue();
                    }

                    // Receives null when there is no holder, no LiveData or no value yet; the
                    // label for that case is decided by TextFormatter.
                    sortLabelGetContext = TextFormatter.documentSortLabel(getRoot().getContext(), viewModelDocumentsGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, sortLabelGetContext);
        }
    }
}
