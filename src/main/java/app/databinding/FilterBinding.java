/*
 * Shows a FilterGroup's title in a label. setViewModel, or setVariable with id 17, stores the
 * group and marks flag 0x1, and requestRebind schedules a pass. executeBindings then reads the
 * title, formats it with TextFormatter and sets the label text. The filterContainer LinearLayout
 * goes to ContractLayoutBinding, while the root and the label are kept here. The title is read
 * once per pass and is not registered for changes, so a later change to it shows only after
 * another setViewModel or invalidateAll.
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

public class FilterBinding extends ContractLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Puts filterContainer at slot 2 of the three-slot bindings array; slot 0 is the root and
        // slot 1 the label.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.filterContainer, 2);
    }
    // views

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView label;

    public FilterBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 0x2, which lies inside the 0x3 mask of executeBindings, so a full
                // pass reads the title even when no group was ever set.
                mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public void setViewModel(@Nullable filter.FilterGroup ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 17 is accepted; every other id returns false and nothing is stored.
        if (17 == variableId) {
            setViewModel((filter.FilterGroup) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String formatStringWrapperResult = null;
        filter.FilterGroup viewModel = this.mViewModel;
        ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText viewModelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null group the title stays null and is still passed to
                // formatStringWrapper, so the label shows whatever that method returns for null.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // read TextFormatter.formatStringWrapper(getRoot().getContext(), viewModel.title)
                formatStringWrapperResult = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.formatStringWrapper(getRoot().getContext(), viewModelTitle);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.label, formatStringWrapperResult);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
