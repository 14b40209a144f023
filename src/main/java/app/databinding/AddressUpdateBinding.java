/*
 * Binds an address-update order wrapper to a linear layout of text views. setVariable or
 * setViewModel stores the wrapper and marks it dirty, and executeBindings later reads its payload
 * and writes the formatted name and valid-from date into the labels. A long of dirty bits is
 * shared by the setters, invalidateAll and executeBindings, and it is guarded by synchronizing on
 * this: 0x1 means the wrapper changed and 0x2 means rebind everything. Nothing is observed, so the
 * text only refreshes when the wrapper is set again or the binding is invalidated.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.order.AddressUpdateOrderWrapper;

import ch.pelsanix.mobile.myhelsana.binding.OrderModelAccessors;
import ch.pelsanix.mobile.myhelsana.binding.OrderTextBindings;
import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressUpdateOrderPayloadSchema;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class AddressUpdateBinding extends FourTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids that are found directly, rather than by binding tag, to their slot in the
     * bindings array; txtInfo lands in slot 4.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(ch.pelsanix.myPelsanix.R.id.txtInfo, 4);
    }
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public AddressUpdateBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns a five-slot array: slot 0 is the root,
        // slots 1 to 3 are tagged text views and slot 4 is the txtInfo view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private AddressUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 , (FontTextView) bindings[1], (FontTextView) bindings[3], (FontTextView) bindings[4], (FontTextView) bindings[2]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The binding tags were only needed by mapBindings to locate the views, so they are
        // cleared here.
        this.rootLayout.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelFour.setTag(null);
        setRootTag(root);

        // Marks a full rebind, so the first executeBindings fills every label even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which replaces any earlier bits; 0x2 alone already passes
            // the 0x3 test in executeBindings.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is handled; any other id returns false so the caller knows this
        // layout has no such variable.
        if (17 == variableId) {
            setViewModel((AddressUpdateOrderWrapper) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AddressUpdateOrderWrapper ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // The dirty bit set just above is what lets the scheduled executeBindings pick up the new
        // wrapper.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under one lock means a change made while bindings run
            // sets new bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.util.Date payloadValidFrom = null;
        AddressUpdateOrderPayloadSchema payload = null;
        java.lang.String fullName = null;
        java.lang.String validFromText = null;

        AddressUpdateOrderWrapper viewModel = this.viewModel;
        // Runs when the wrapper changed or a full rebind was requested; with a null wrapper or
        // payload every value stays null, and the formatter and joinName receive nulls.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    payload = viewModel.getPayload();
                }

                java.lang.String payloadName = null;
                java.lang.String payloadVorname = null;
                if (payload != null) {
                    payloadValidFrom = payload.getValidFrom();
                    payloadName = payload.getName();
                    payloadVorname = payload.getVorname();
                }
                validFromText = TextFormatter.formatDefaultDate(payloadValidFrom);
                fullName = OrderModelAccessors.joinName(payloadVorname, payloadName);
        }
        // Uses the same mask as above, so the labels are written exactly when their values were
        // recomputed; labelOne receives the whole payload, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            OrderTextBindings.bindAddressUpdate(this.labelOne, payload);
            TextViewBindingAdapter.setText(this.labelTwo, fullName);
            TextViewBindingAdapter.setText(this.labelFour, validFromText);
        }
    }
}
