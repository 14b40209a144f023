/*
 * Binds a payment-frequency order to three text views: the member's joined name, the payment
 * frequency and a formatted valid-from date. setViewModel stores the PaymentFrequencyOrderWrapper,
 * sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings treats both
 * bits alike, so every pass reads the wrapper and its payload afresh and rewrites all three views;
 * null values flow into the formatters when the wrapper or payload is missing. No LiveData or
 * observable field is registered, so only setter calls or full invalidation trigger updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.order.PaymentFrequencyOrderWrapper;

import ch.pelsanix.mobile.myhelsana.binding.OrderModelAccessors;
import ch.pelsanix.mobile.myhelsana.binding.OrderTextBindings;
import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentFrequencyOrderPayloadDto;
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import java.util.Date;

public class PaymentFrequencyBinding extends DetailTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // txtInfo is located by id into slot 4 and is passed to the superclass but never written
        // here, so its tag is not cleared in the constructor.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.txtInfo, 4);
    }
    private final LinearLayout mboundView0;
    // 0x1: viewModel, 0x2: full rebind
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public PaymentFrequencyBinding(DataBindingComponent bindingComponent, View root) {
        // There are five slots: the root at 0, three tagged text views at 1 to 3 and txtInfo at 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17 is also the id that setViewModel notifies; any other id returns false.
        if (17 == variableId) {
            setViewModel((PaymentFrequencyOrderWrapper) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PaymentFrequencyOrderWrapper paymentFrequencyOrderWrapper) {
        this.mViewModel = paymentFrequencyOrderWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentFrequencyOrderWrapper paymentFrequencyOrderWrapper = mViewModel;
        // Stays null unless a payload supplies the first name, so joinName receives null for both
        // parts when the wrapper is null.
        String memberName = null;
        PaymentFrequency paymentFrequency;
        String dtAnmeldungIOrderModelAccessorsDefaultFormat;

        // Mask 0x3 covers both bits, so a view-model change and a full rebind take the same path.
        if ((dirtyFlags & 0x3L) != 0) {
            Date dtAnmeldung;
            PaymentFrequencyOrderPayloadDto payloadDto;
            if (paymentFrequencyOrderWrapper != null) {
                dtAnmeldung = paymentFrequencyOrderWrapper.resolveValidFrom();
                payloadDto = paymentFrequencyOrderWrapper.getPayload();
                paymentFrequency = paymentFrequencyOrderWrapper.resolvePaymentFrequency();
            } else {
                dtAnmeldung = null;
                payloadDto = null;
                paymentFrequency = null;
            }
            // A null wrapper sends a null date to the formatter.
            dtAnmeldungIOrderModelAccessorsDefaultFormat = TextFormatter.formatDefaultDate(dtAnmeldung);
            String lastName;
            if (payloadDto != null) {
                lastName = payloadDto.getName();
                memberName = payloadDto.getVorname();
            } else {
                lastName = null;
            }
            // first name and last name joined for display
            memberName = OrderModelAccessors.joinName(memberName, lastName);
        } else {
            dtAnmeldungIOrderModelAccessorsDefaultFormat = null;
            paymentFrequency = null;
        }

        // Same mask as above, so the three views are always written together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, memberName);
            OrderTextBindings.bindPaymentFrequency(this.amountView, paymentFrequency);
            TextViewBindingAdapter.setText(this.statusView, dtAnmeldungIOrderModelAccessorsDefaultFormat);
        }
    }

    private PaymentFrequencyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FontTextView) bindings[3], (FontTextView) bindings[4], (FontTextView) bindings[1], (FontTextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.amountView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }
}
