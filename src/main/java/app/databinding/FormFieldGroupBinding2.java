/*
 * Binds a FormField view model onto five views of a multi-root layout. The info value fills
 * valueView and shows or hides innerLayout. The label LiveData fills hintView, which the model's
 * visible flag shows or hides. The error LiveData's value tags the outer layout, shows or hides it
 * and fills labelView. Setting the model, a change in either observed LiveData, or invalidateAll
 * each sets one bit in mDirtyFlags and requests a rebind; executeBindings then reads and clears
 * those bits under the lock and recomputes only the groups whose masks they hit. The error
 * LiveData is observed in slot 0 and the label LiveData in slot 1, so a slot 0 change sets bit 0x1
 * and a slot 1 change sets bit 0x2.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormField;

public class FormFieldGroupBinding2 extends FormFieldGroupBinding {

    /**
     * Both tables are null, so mapBindings locates every view through the binding tags in the
     * layout rather than by resource id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public FormFieldGroupBinding2(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings returns a five-element array indexed by those tags, and the private
        // constructor unpacks it into the superclass fields.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5,
                sIncludes, sViewsWithIds));
    }
    private FormFieldGroupBinding2(DataBindingComponent bindingComponent, @NonNull View[] roots, @NonNull Object[] bindings) {
        // The 2 is the number of observable slots, matching slots 0 and 1 used by
        // updateLiveDataRegistration in executeBindings; roots[0] becomes the binding root.
        super(bindingComponent, roots[0], 2
                , (android.widget.LinearLayout) bindings[1]
                , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[4]
                , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[0]
                );
        // Each view's locating tag is cleared once the view is held in a field.
        this.layout.setTag(null);
        this.labelView.setTag(null);
        this.innerLayout.setTag(null);
        this.valueView.setTag(null);
        this.hintView.setTag(null);
        setRootTag(roots);
        // Schedules the first executeBindings pass with bit 0x8 set, replacing the all-ones
        // initial value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone stands for a full rebind: every mask tested in executeBindings
                // (0xc, 0xd, 0xe, 0xf) contains it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a model change, a LiveData change or invalidateAll, means
            // a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted; any other id is ignored and reported with false.
        if (17 == variableId) {
            setViewModel((FormField) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FormField ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 reruns the info, error and label groups, since the masks 0xc, 0xd and 0xe
            // all contain it and each group reads from the model.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding before the rebind is scheduled.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the error LiveData and slot 1 the label LiveData registered in
        // executeBindings, so bit 0x1 reaches the error group (mask 0xd) and bit 0x2 reaches the
        // label group (mask 0xe).
        switch (localFieldId) {
            case 0 :
                return onLabelChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onErrorChanged((androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText>) object, fieldId);
        }
        return false;
    }
    private boolean onLabelChanged(androidx.lifecycle.LiveData<java.lang.String> Label, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorChanged(androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText> Error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock lets a change that arrives during this
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText viewModelInfo = null;
        java.lang.String viewModelErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelError = null;
        java.lang.String viewModelInfoInFormatStringWrapperGetRootContext = null;
        boolean viewModelVisible = false;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormField viewModel = this.viewModel;
        java.lang.String viewModelLabelGetValueInFormatStringWrapperGetRootContext = null;
        boolean viewModelErrorGetValueNotNull = false;
        boolean viewModelInfoNotNull = false;
        androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText> viewModelLabel = null;

        if ((dirtyFlags & 0xfL) != 0) {



            // Mask 0xc covers a model set or a full rebind. With a null model, visibility stays
            // false and info stays null, so innerLayout is hidden and formatStringWrapper is still
            // called with null.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVisible()
                        viewModelVisible = viewModel.isVisible();
                        // read viewModel.info
                        viewModelInfo = viewModel.getInfo();
                    }


                    // read TextFormatter.formatStringWrapper(getRoot().getContext(), viewModel.info)
                    viewModelInfoInFormatStringWrapperGetRootContext = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.formatStringWrapper(getRoot().getContext(), viewModelInfo);
                    // read viewModel.info != null
                    viewModelInfoNotNull = androidx.databinding.ViewDataBinding.safeUnbox((viewModelInfo) != (null));
            }
            // Mask 0xd adds bit 0x1 from the error LiveData. Re-registering slot 0 on each pass
            // moves the observer to the current model's error LiveData, or drops it when the model
            // is null; a null LiveData or value leaves the error string null and its flag false.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null ? viewModel.error : null
                    viewModelError = ((viewModel) != (null)) ? (viewModel.getError()) : (null);
                    updateLiveDataRegistration(0, viewModelError);


                    // read viewModel.error.getValue()
                    viewModelErrorGetValue = (viewModelError != null) ? (viewModelError.getValue()) : (null);
                    // read viewModel.error.getValue() != null
                    viewModelErrorGetValueNotNull = androidx.databinding.ViewDataBinding.safeUnbox((viewModelErrorGetValue) != (null));
            }
            // Mask 0xe adds bit 0x2 from the label LiveData in slot 1; the label's current value,
            // or null, goes through formatStringWrapper with the root view's context.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel != null ? viewModel.label : null
                    viewModelLabel = ((viewModel) != (null)) ? (viewModel.getLabel()) : (null);
                    updateLiveDataRegistration(1, viewModelLabel);


                    // read TextFormatter.formatStringWrapper(getRoot().getContext(), viewModel.label.getValue())
                    viewModelLabelGetValueInFormatStringWrapperGetRootContext = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.formatStringWrapper(getRoot().getContext(), ((viewModelLabel != null) ? (viewModelLabel.getValue()) : (null)));
            }
        }
        // Each write group uses the same mask that computed its values, so a view is touched only
        // when one of its inputs changed. For example, a label change sets 0x2 alone, which passes
        // only the 0xe test and updates hintView's text.
        if ((dirtyFlags & 0xcL) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.innerLayout, viewModelInfoNotNull);
            TextViewBindingAdapter.setText(this.valueView, viewModelInfoInFormatStringWrapperGetRootContext);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.hintView, viewModelVisible);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.hintView, viewModelLabelGetValueInFormatStringWrapperGetRootContext);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null error tags the layout with null, hides it and gives labelView null text; a
            // non-null error string tags the layout, shows it and becomes labelView's text.
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setTagAndRefresh(this.layout, viewModelErrorGetValue);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.layout, viewModelErrorGetValueNotNull);
            TextViewBindingAdapter.setText(this.labelView, viewModelErrorGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
