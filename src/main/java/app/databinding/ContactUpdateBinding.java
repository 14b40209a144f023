/*
 * Binds a contact-update order to a linear layout: the order's contact goes to firstView and the
 * joined first name and name go to thirdView. setViewModel and invalidateAll mark dirty bits under
 * the object lock and request a rebind. executeBindings later snapshots and clears those bits,
 * then pushes the payload values into the views. Nothing is observed, so later changes inside the
 * payload only show after another setViewModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.order.ContactUpdateOrderWrapper;

import ch.pelsanix.mobile.myhelsana.binding.OrderModelAccessors;
import ch.pelsanix.mobile.myhelsana.binding.OrderTextBindings;
import ch.pelsanix.mobile.myhelsana.data.auftrag.ContactUpdateOrderPayloadSchema;
import ch.pelsanix.mobile.myhelsana.data.partner.KontaktSchema;

public class ContactUpdateBinding extends SummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The info text view has no binding tag, so it is found by its id and placed in slot 3 of
        // the bindings array.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.txtInfo, 3);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll runs. Bit 0 marks a new view model and bit 1 marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    public ContactUpdateBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the root's views into a four-slot array, slots 0 to 3, which the private
        // constructor then casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
            // Replaces the pending bits with the full-rebind bit rather than adding to them. Both
            // bits fall inside the mask 3 that executeBindings checks.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 17 is accepted; any other id returns false, which tells the caller the variable
        // is not part of this layout.
        if (17 == variableId) {
            setViewModel((ContactUpdateOrderWrapper) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ContactUpdateOrderWrapper ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        // Notifies with the same id 17 before requesting a rebind, so the views update when the
        // scheduled pass runs, not inside this call.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        String androidxDatabindingViewDataBindingSafeUnboxViewModelPayloadVorname = null;
        KontaktSchema viewModelPayloadKontakt = null;
        String orderModelAccessorsJoinName = null;
        String viewModelPayloadName = null;
        long dirtyFlags = 0;
        ContactUpdateOrderPayloadSchema viewModelPayload = null;
        // Copies and clears the flags together under the lock, so a setViewModel arriving during
        // binding sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactUpdateOrderWrapper viewModel = this.viewModel;
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                viewModelPayload = viewModel.getPayload();
            }


            // A null view model or payload leaves name, contact and first name null, and joinName
            // then receives two nulls.
            if (viewModelPayload != null) {
                viewModelPayloadName = viewModelPayload.getName();
                viewModelPayloadKontakt = viewModelPayload.getKontakt();
                androidxDatabindingViewDataBindingSafeUnboxViewModelPayloadVorname = viewModelPayload.getVorname();
            }


            orderModelAccessorsJoinName = OrderModelAccessors.joinName(
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPayloadVorname, viewModelPayloadName);
        }
        if ((dirtyFlags & 3) != 0) {
            OrderTextBindings.bindContact(this.firstView, viewModelPayloadKontakt);
            TextViewBindingAdapter.setText(this.thirdView, orderModelAccessorsJoinName);
        }
    }

    private ContactUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[1]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[3]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstView.setTag(null);
        this.thirdView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
