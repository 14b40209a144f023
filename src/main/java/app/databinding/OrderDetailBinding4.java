/*
 * Binds an order detail layout to a SelfTestSubscriptionCancelOrderWrapper. One text view shows
 * TextFormatter.cancelledSubscriptionsText for the wrapper, and another shows its creation date
 * through formatDefaultDate. Nothing is observed, so the texts change only when setDetailViewModel
 * or invalidateAll sets a bit and executeBindings runs. The OrderDetailViewModel setter only
 * stores its value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.order.SelfTestSubscriptionCancelOrderWrapper;
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import java.util.Date;

public class OrderDetailBinding4 extends OrdersBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no binding expressions, placed at slots 3 to 6 of the array mapBindings
     * fills.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    /**
     * Bits: 0x2 the detail wrapper, 0x4 everything; nothing in this class sets 0x1. Starts at -1
     * until invalidateAll in the constructor sets 0x4.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.orderTypeLabel, 3);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.orderType, 4);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.orderForLabel, 5);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.orderValidUntilLabel, 6);
    }

    public OrderDetailBinding4(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root LinearLayout at 0, the two bound text views, and the four id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed LiveData slots, so onFieldChange never has a slot to handle.
        super(bindingComponent, root, 0
                , (FontTextView) bindings[1]
                , (FontTextView) bindings[5]
                , (FontTextView) bindings[4]
                , (FontTextView) bindings[3]
                , (FontTextView) bindings[2]
                , (FontTextView) bindings[6]
        );
        // The root layout is kept only in this class.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the two bound text views are tagged; the id-only views are found by
        // id.
        this.headerView.setTag(null);
        this.totalView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * No slots exist, so every call returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Id 17 takes the OrderDetailViewModel and id 19 the wrapper; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setOrdersViewModel((OrderDetailViewModel) variable);
        } else if (19 == variableId) {
            setDetailViewModel((SelfTestSubscriptionCancelOrderWrapper) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model only: no bit is set, no rebind is requested, and executeBindings never
     * reads it.
     */
    @Override
    public void setOrdersViewModel(OrderDetailViewModel ordersViewModel) {
        this.ordersViewModel = ordersViewModel;
    }

    /**
     * Sets 0x2, notifies property 19 and schedules a rebind. The wrapper is read only on that
     * pass, so later changes inside it show only after it is set again or the binding is
     * invalidated.
     */
    @Override
    public void setDetailViewModel(SelfTestSubscriptionCancelOrderWrapper DetailViewModel) {
        this.detailViewModel = DetailViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setter called mid-pass schedules a fresh pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelfTestSubscriptionCancelOrderWrapper detailViewModel = this.detailViewModel;
        java.lang.String dDetailViewModelN = null;
        java.lang.String dDetailViewModelV = null;
        Date detailViewModelGetCreatedOn = null;

        // 0x6 is the wrapper bit plus the full bit, so either recomputes both texts. With a null
        // wrapper the date stays null, and both the null wrapper and the null date are still
        // handed to TextFormatter.
        if ((dirtyFlags & 0x6L) != 0) {

            if (detailViewModel != null) {
                // read detailViewModel.getCreatedOn()
                detailViewModelGetCreatedOn = detailViewModel.getCreatedOn();
            }
            // read TextFormatter.cancelledSubscriptionsText(detailViewModel)
            dDetailViewModelN = TextFormatter.cancelledSubscriptionsText(detailViewModel);
            // read TextFormatter.formatDate(detailViewModel.getCreatedOn())
            dDetailViewModelV = TextFormatter.formatDefaultDate(detailViewModelGetCreatedOn);
        }

        // The two strings are applied under the same mask that produced them, so a view is never
        // set from values left at null by a skipped read.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerView, dDetailViewModelN);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalView, dDetailViewModelV);
        }
    }
}
