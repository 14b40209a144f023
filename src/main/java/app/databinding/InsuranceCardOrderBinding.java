/*
 * Shows an insurance card order from an InsuranceCardOrderWrapper. setViewModel stores the wrapper
 * and marks flag 0x1. executeBindings reads the payload's vorname, name and reason, joins vorname
 * and name with OrderModelAccessors.joinName into secondText, and passes the reason to
 * OrderTextBindings.bindInsuranceCardReason for thirdText. The payload is read directly rather
 * than registered, so the views follow it only after setViewModel or invalidateAll.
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

public class InsuranceCardOrderBinding extends FormBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // txtDescription is the only view found by id, and it fills slot 3. Slots 1 and 2 hold the
        // two bound text views and slot 0 holds the root.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.txtDescription, 3);
    }
    // views

    @NonNull
    private final LinearLayout mboundView0;

    public InsuranceCardOrderBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InsuranceCardOrderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable slots because nothing here is registered for change notification;
        // the first text view handed up comes from slot 3.
        super(bindingComponent, root, 0
            , (FontTextView) bindings[3]
            , (FontTextView) bindings[1]
            , (FontTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the two bound text views have their tags cleared; the description view at slot 3 is
        // left as it is.
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 lies inside the 0x3 mask, so the first pass runs even before any
                // wrapper is set, passing null values to both views.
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
    public void setViewModel(@Nullable app.order.InsuranceCardOrderWrapper ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((app.order.InsuranceCardOrderWrapper) variable);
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
        ch.pelsanix.mobile.myhelsana.data.auftrag.InsuranceCardOrderPayloadSchema viewModelPayload = null;
        ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.InsuranceCardReasonType viewModelPayloadReason = null;
        java.lang.String viewModelPayloadName = null;
        java.lang.String viewModelPayloadVorname = null;
        app.order.InsuranceCardOrderWrapper viewModel = this.viewModel;

        java.lang.String viewModelPayloadVornameName = null;
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.payload
                    viewModelPayload = viewModel.getPayload();
                }

                // With a null wrapper or payload, name, vorname and reason all stay null. They are
                // still handed to joinName and bindInsuranceCardReason, which decide what a
                // missing value shows.
                if (viewModelPayload != null) {
                    // read viewModel.payload.name
                    viewModelPayloadName = viewModelPayload.getName();
                    // read viewModel.payload.reason
                    viewModelPayloadReason = viewModelPayload.getReason();
                    // read viewModel.payload.vorname
                    viewModelPayloadVorname = viewModelPayload.getVorname();
                }

                // read ch.pelsanix.mobile.myhelsana.binding.OrderModelAccessors.joinName(viewModel.payload.vorname, viewModel.payload.name)
                viewModelPayloadVornameName = ch.pelsanix.mobile.myhelsana.binding.OrderModelAccessors.joinName(viewModelPayloadVorname, viewModelPayloadName);
        }

        // Example: setViewModel leaves dirtyFlags at 0x1. Since 0x1 & 0x3 is non-zero, both views
        // are rewritten from the new payload in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.secondText, viewModelPayloadVornameName);
            ch.pelsanix.mobile.myhelsana.binding.OrderTextBindings.bindInsuranceCardReason(this.thirdText, viewModelPayloadReason);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
