/*
 * Binds one document row: the document's creation date, formatted with a day.month.year pattern,
 * goes to titleView. Its title goes to subtitleView, and its unread flag goes to the icon view
 * through setVisibleOrGone. Clicks on the container reach onClick through a ClickListener created
 * once in the constructor, which calls navigateToDocument on whichever view model is set at click
 * time. Dirty bits that setViewModel and invalidateAll set under the object lock decide which
 * views executeBindings refreshes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.domain.model.document.Document;
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;

public class DocumentItemBinding2 extends DocumentItemBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The icon container has no binding tag, so it is located by id and placed in slot 5.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.iconContainer, 5);
    }

    /**
     * All bits are set at start, so a pending binding is reported until the first pass. The
     * constructor's invalidateAll then narrows this to the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final View.OnClickListener mCallback;

    public DocumentItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the swipe layout root, 1 to 4 are tagged views and 5 is the id-mapped
        // icon container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 17 and casts the value, so a non-DocumentModel object passed
        // with that id throws a ClassCastException.
        if (17 == variableId) {
            setViewModel((DocumentModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DocumentModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {

        // Reads the field at click time, so a click after the model is replaced goes to the new
        // one. With no model set, the click does nothing.
        DocumentModel viewModel = this.viewModel;
        if ((viewModel != null) ? true : false) {
            viewModel.navigateToDocument();
        }
    }

    @Override
    protected void executeBindings() {
        String androidxDatabindingViewDataBindingSafeUnboxViewModelDocumentTitle = null;
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String androidxDatabindingViewDataBindingSafeUnboxViewModelDocumentCreatedOnTsFormatDdMMyyyy = null;
        boolean viewModelDocumentIsUnread = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDocumentIsUnread = false;
        DocumentModel viewModel = this.viewModel;
        Document viewModelDocument = null;
        java.util.Date viewModelDocumentCreatedOn = null;
        // bit 0: view model changed, bit 1: full rebind
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                viewModelDocument = viewModel.getDocument();
            }


            // With no model or no document, title and date stay null and unread stays false, so
            // the icon receives false.
            if (viewModelDocument != null) {
                androidxDatabindingViewDataBindingSafeUnboxViewModelDocumentTitle = viewModelDocument.getTitle();
                viewModelDocumentIsUnread = viewModelDocument.isUnread();
                viewModelDocumentCreatedOn = viewModelDocument.getCreatedOn();
            }


            androidxDatabindingViewDataBindingSafeUnboxViewModelDocumentIsUnread = ViewDataBinding.safeUnbox(viewModelDocumentIsUnread);
            androidxDatabindingViewDataBindingSafeUnboxViewModelDocumentCreatedOnTsFormatDdMMyyyy = TextFormatter.formatDateLocalized(viewModelDocumentCreatedOn, ("dd.MM.yyyy"));
        }
        // The listener is attached only on a full rebind because the callback object never
        // changes, so a plain view-model change skips this step.
        if ((dirtyFlags & 2) != 0) {
            this.container.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, androidxDatabindingViewDataBindingSafeUnboxViewModelDocumentCreatedOnTsFormatDdMMyyyy);
            TextViewBindingAdapter.setText(this.subtitleView, androidxDatabindingViewDataBindingSafeUnboxViewModelDocumentTitle);
            BindingAdaptersKt.setVisibleOrGone(this.iconView, androidxDatabindingViewDataBindingSafeUnboxViewModelDocumentIsUnread);
        }
    }

    private DocumentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[3]
            , (ch.pelsanix.mobile.myhelsana.widget.swipelayout.SwipeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.swipeLayout.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the full-rebind pass has a listener to attach to the
        // container.
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }
}
