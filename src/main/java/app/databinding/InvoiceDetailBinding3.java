/*
 * Shows an invoice category header from a CategoryHeaderViewModel. Its label LiveData is
 * registered in slot 0, and the label's text goes into firstText. Its category is read directly
 * and turned by TextFormatter.fakturaCategoryLabel into the text of secondText and the content
 * description of firstText. A label change sets flag 0x1 and refreshes only firstText's text,
 * while a category change shows only after setViewModel or invalidateAll.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class InvoiceDetailBinding3 extends InvoiceListBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    public InvoiceDetailBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InvoiceDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, used by the label LiveData registered at index 0.
        super(bindingComponent, root, 1
            , (FontTextView) bindings[2]
            , (FontTextView) bindings[1]
            );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 belongs to both masks 0x7 and 0x6, so a full pass reads both the label
                // and the category.
                mDirtyFlags = 0x4L;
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
                return onChangeViewModelLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLabel, int fieldId) {
        // A new label value sets 0x1, which matches mask 0x7 but not 0x6, so only firstText's text
        // is reset and the category label is not recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.CategoryHeaderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.CategoryHeaderViewModel) variable);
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
        androidx.lifecycle.LiveData<java.lang.String> ViewModelLabel = null;
        java.lang.String stringValue = null;
        ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.CategoryHeaderViewModel viewModel = this.viewModel;

        // Mask 0x7 covers a label change, a new view model and a full pass.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.label
                    ViewModelLabel = viewModel.getLabel();
                }
                // Registering here, null included, replaces any registration on a previous model's
                // label, so that label no longer sets flag 0x1.
                updateLiveDataRegistration(0, ViewModelLabel);

                // A missing label LiveData or an unset value leaves stringValue null, and that
                // null is what firstText's text is set from.
                if (ViewModelLabel != null) {
                    // read viewModel.label.getValue()
                    stringValue = ViewModelLabel.getValue();
                }
        }
        // Mask 0x6 leaves out the label bit. The category is not registered, so it is re-read only
        // for a new view model or a full pass; a null model passes a null category.
        if ((dirtyFlags & 0x6L) != 0) {

                // read viewModel != null ? viewModel.getCategory() : null
                invoice.InvoiceState category = ((viewModel) != null) ? viewModel.getCategory() : null;
                // read TextFormatter.fakturaCategoryLabel(getRoot().getContext(), viewModel != null ? viewModel.getCategory() : null)
                formatStringWrapperResult = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.fakturaCategoryLabel(getRoot().getContext(), category);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Content descriptions are set only when the build SDK level is at least 4. The same
            // category label serves as firstText's description and as secondText's text.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.firstText.setContentDescription(formatStringWrapperResult);
            }
            TextViewBindingAdapter.setText(this.secondText, formatStringWrapperResult);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.firstText, stringValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.label
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
