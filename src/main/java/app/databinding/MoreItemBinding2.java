/*
 * Fills three views from a subtitle string and a PersonOverviewViewModel. The subtitle, set
 * through setSubtitle or setVariable with id 16, becomes titleView's text and the layout's content
 * description. The view model, set through setViewModel or setVariable with id 27, supplies two
 * LiveData fields, hasUnreadDocuments and unreadDocumentCount, registered in slots 0 and 1. Each
 * input has its own dirty bit, and executeBindings runs only the blocks whose mask holds a set
 * bit, so a count change rewrites labelView's text without touching its visibility or the title.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class MoreItemBinding2 extends MoreItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public MoreItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MoreItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observable slots for the two LiveData registrations. The layout, title view
        // and label view come from slots 0 to 2, all found by tag since no id map is given.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[0]
            , (FontTextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.layout.setTag(null);
        this.titleView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x10 is in all three masks 0x15, 0x16 and 0x18, so a full pass refreshes
                // every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasUnreadDocuments((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUnreadDocumentCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasUnreadDocuments(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasUnreadDocuments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnreadDocumentCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelUnreadDocumentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Two ids are accepted: 27 for the view model and 16 for the subtitle. Any other id
        // returns false and nothing is stored.
        switch(variableId) {
            case 27 :
                setViewModel((ch.pelsanix.mobile.myhelsana.main.more.viewmodel.PersonOverviewViewModel) variable);
                return true;
            case 16 :
                setSubtitle((java.lang.String) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // Bit 0x8 is matched only by mask 0x18, so a new subtitle rewrites the title and
            // content description but not the unread views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.more.viewmodel.PersonOverviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0x15 and 0x16 but not 0x18. A new view model therefore re-reads
            // and re-registers both LiveData fields and leaves the subtitle views alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.pelsanix.mobile.myhelsana.main.more.viewmodel.PersonOverviewViewModel viewModel = this.mViewModel;
        java.lang.Integer viewModelUnreadDocumentCount = null;
        java.lang.String viewModelUnreadDocumentCountToString = null;
        java.lang.Boolean viewModelHasUnreadDocumentsAndroidxLifecycleLiveDataValue = null;
        java.lang.String subtitle = this.mSubtitle;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasUnreadDocuments1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasUnreadDocumentsAndroidxLifecycleLiveDataValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelUnreadDocumentCount1 = null;
        // Example: when hasUnreadDocuments changes, dirtyFlags is 0x1. Since 0x1 & 0x15 is
        // non-zero while 0x1 & 0x16 and 0x1 & 0x18 are zero, only labelView's visibility is
        // recomputed.
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasUnreadDocuments
                    viewModelHasUnreadDocuments1 = viewModel.getHasUnreadDocuments();
                }
                // Registering the current LiveData, null included, replaces the slot 0
                // registration, so a previous model's field no longer marks this binding dirty.
                updateLiveDataRegistration(0, viewModelHasUnreadDocuments1);

                // A missing LiveData or a null value unboxes to false through safeUnbox, and that
                // false is what setVisibleOrGone receives.
                if (viewModelHasUnreadDocuments1 != null) {
                    // read viewModel.hasUnreadDocuments.getValue()
                    viewModelHasUnreadDocumentsAndroidxLifecycleLiveDataValue = viewModelHasUnreadDocuments1.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasUnreadDocuments.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasUnreadDocumentsAndroidxLifecycleLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasUnreadDocumentsAndroidxLifecycleLiveDataValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.unreadDocumentCount
                    viewModelUnreadDocumentCount1 = viewModel.getUnreadDocumentCount();
                }
                updateLiveDataRegistration(1, viewModelUnreadDocumentCount1);

                if (viewModelUnreadDocumentCount1 != null) {
                    // read viewModel.unreadDocumentCount.getValue()
                    viewModelUnreadDocumentCount = viewModelUnreadDocumentCount1.getValue();
                }

                // A null count leaves the string null, so labelView's text is set from null rather
                // than from a number; a count of 3 gives the text "3".
                if (viewModelUnreadDocumentCount != null) {
                    // read viewModel.unreadDocumentCount.getValue().toString()
                    viewModelUnreadDocumentCountToString = viewModelUnreadDocumentCount.toString();
                }
        }

        if ((dirtyFlags & 0x18L) != 0) {

            // The content description is set only when the build SDK level is at least 4;
            // titleView's text gets the same subtitle either way.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.layout.setContentDescription(subtitle);
            }
            TextViewBindingAdapter.setText(this.titleView, subtitle);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            TextViewBindingAdapter.setText(this.labelView, viewModelUnreadDocumentCountToString);
        }
        // labelView receives both the count text and this visibility. They are driven by the
        // separate bits 0x2 and 0x1, so either can change without the other.
        if ((dirtyFlags & 0x15L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.labelView, androidxDatabindingViewDataBindingSafeUnboxViewModelHasUnreadDocumentsAndroidxLifecycleLiveDataValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasUnreadDocuments
        flag 1 (0x2L): viewModel.unreadDocumentCount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): subtitle
        flag 4 (0x10L): null
    flag mapping end*/
}
