/*
 * Binds one order row from an OrderItemViewModel: TextFormatter builds the title and creation
 * texts from the order, and the order's status sets the icon. Nothing inside the view model is
 * observed, so the row changes only after setViewModel or invalidateAll sets a dirty bit and a
 * pass runs. A ClickListener made in the constructor sends taps on the inner content layout to
 * onClick, which asks the view model to navigate to the order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.order.OrderRecord;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus;
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class OrderItemBinding extends OrdersBinding3 implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final FontTextView statusText;
    // listeners
    private final View.OnClickListener clickListener;
    // dirty flags: 0x1 view model, 0x2 listeners
    private long dirtyFlags = 0xffffffffffffffffL;

    public OrderItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five slots are mapped: 0 is the LinearLayout root, 1 the content layout, 2 the label, 3
        // the status text and 4 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OrderItemBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // A local field count of 0 means no LiveData is registered, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (FontTextView) bindings[2]
                , (LinearLayout) bindings[0]
        );
        this.icon.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.statusText = (FontTextView) bindings[3];
        this.statusText.setTag(null);
        this.label.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone still matches mask 0x3, so a full invalidation rebinds the texts and icon
            // as well as the listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is handled; for any other id nothing is stored and false is
        // returned.
        if (17 == variableId) {
            setViewModel((OrderItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Any call, even with the same instance, sets 0x1 and rewrites all three views on the
            // next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        OrderItemViewModel viewModel = this.viewModel;
        // Without a view model a tap does nothing.
        if (viewModel != null) {
            viewModel.navigateToOrder();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setViewModel during the update
            // marks a new pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        OrderItemViewModel viewModel = this.viewModel;
        // viewModel.order
        OrderRecord ViewModelOrder = null;
        // read TextFormatter.orderTitleText(getRoot().getContext(), viewModel.order)
        java.lang.String viewModelOrderGetContextTitle = null;
        // read TextFormatter.orderCreatedText(getRoot().getContext(), viewModel.order)
        java.lang.String viewModelOrderGetContextCreatedText = null;
        // read viewModel.order.status
        OrderStatus viewModelOrderStatus = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // Both formatters below run even when the view model or its order is null, and receive
            // a null order in that case.
            if (viewModel != null) {
                // read viewModel.order
                ViewModelOrder = viewModel.getOrder();
            }


            // read TextFormatter.orderTitleText(getRoot().getContext(), viewModel.order)
            viewModelOrderGetContextTitle = TextFormatter.orderTitleText(((android.content.Context) (getRoot().getContext())), ((OrderRecord) (ViewModelOrder)));
            // read TextFormatter.orderCreatedText(getRoot().getContext(), viewModel.order)
            viewModelOrderGetContextCreatedText = TextFormatter.orderCreatedText(((android.content.Context) (getRoot().getContext())), ((OrderRecord) (ViewModelOrder)));


            // Without an order the status stays null, and setOrderStatusIcon receives that null.
            if (ViewModelOrder != null) {
                // read viewModel.order.status
                viewModelOrderStatus = ViewModelOrder.getStatus();
            }
        }
        // All bound texts and the icon are written together, never one alone.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdaptersKt.setOrderStatusIcon(this.icon, viewModelOrderStatus);
            TextViewBindingAdapter.setText(this.statusText, viewModelOrderGetContextCreatedText);
            TextViewBindingAdapter.setText(this.label, viewModelOrderGetContextTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The click target is the content layout, not the root container, and it is set only
            // on a full invalidation.
            this.contentLayout.setOnClickListener(clickListener);
        }
    }
}
