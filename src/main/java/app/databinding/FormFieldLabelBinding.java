/*
 * Binds a RadioButtonState view model onto a single text view, showing the formatted value of the
 * model's subtitle LiveData. A subtitle change sets bit 0x1 in mDirtyFlags, setting the model sets
 * 0x2 and invalidateAll sets 0x4; each then requests a rebind. executeBindings reads and clears
 * those bits, and when any is set it re-reads the subtitle and sets the text.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonState;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class FormFieldLabelBinding extends FormFieldBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FontTextView labelView;

    public FormFieldLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                sIncludes, sViewsWithIds));
    }
    private FormFieldLabelBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One observable slot, used by the subtitle LiveData in slot 0.
        super(bindingComponent, root, 1
                );
        // The single mapped view, at index 0, is kept as labelView.
        this.labelView = (FontTextView) bindings[0];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone marks a full rebind; it falls inside the 0x7 mask tested in
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is accepted; other ids return false without changing anything.
        if (17 == variableId) {
            setViewModel((RadioButtonState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RadioButtonState ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 forces the subtitle to be re-read from the new model, which also moves the
            // slot 0 registration to that model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFormFieldStateChanged((androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText>) object, fieldId);
        }
        return false;
    }
    private boolean onFormFieldStateChanged(androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText> FormFieldState, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes arriving during this pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fieldViewModelSubtitleValueInvFormatStringWrapperGetRootContext = null;
        androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText> fieldViewModelSubtitle = null;
        ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonState fieldViewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model the subtitle stays null, the registration call below drops any
                // earlier observer in slot 0, and a null value is passed to the formatter.
                if (fieldViewModel != null) {
                    // read fieldViewModel.subtitle
                    fieldViewModelSubtitle = fieldViewModel.getSubtitle();
                }
                updateLiveDataRegistration(0, fieldViewModelSubtitle);


                // read TextFormatter.formatStringWrapper(getRoot().getContext(), fieldViewModel.subtitle.getValue())
                fieldViewModelSubtitleValueInvFormatStringWrapperGetRootContext = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.formatStringWrapper(getRoot().getContext(), ((fieldViewModelSubtitle != null) ? (fieldViewModelSubtitle.getValue()) : (null)));
        }
        // The same 0x7 test guards the write, so each of the three bits ends in the label text
        // being set.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.labelView, fieldViewModelSubtitleValueInvFormatStringWrapperGetRootContext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
