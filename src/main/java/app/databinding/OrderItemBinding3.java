/*
 * Binds an order-sort header row to an OrderSortViewModel. The title shows a label formatted from
 * the model's sort-mode LiveData, and a click on the inner container calls requestReset. The dirty
 * bits are 0x1 for a sort-mode value change (observer slot 0), 0x2 for a replaced model and 0x4
 * for invalidateAll. executeBindings re-reads the sort mode and re-registers its observer whenever
 * any bit is set, and it attaches the click listener only on 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderSortViewModel;
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.SortMode;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class OrderItemBinding3 extends OrderItemBinding2 implements ClickListener.ClickHandler {

    /**
     * No includes, and no views with ids outside the bindings: all 3 slots are bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Every bit starts set, so the binding counts as pending until invalidateAll in the
     * constructor sets the mask to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout firstContainer;
    private final LinearLayout secondContainer;
    // listeners
    private final View.OnClickListener clickListener;

    public OrderItemBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private OrderItemBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the single observable local field, slot 0, which holds the sort-mode LiveData.
        super(bindingComponent, view, 1
            , (FontTextView) bindings[2]
            );
        this.firstContainer = (LinearLayout) bindings[0];
        this.firstContainer.setTag(null);
        this.secondContainer = (LinearLayout) bindings[1];
        this.secondContainer.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        // onClick ignores the id 1, because only one clickable view exists.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside mask 0x7 and is the bit the listener block tests, so it forces a
            // full rebind.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData that executeBindings registers from getSortMode; any
                // other slot returns false.
                return onChangeOrderItem((LiveData<SortMode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderItem(LiveData<SortMode> ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change of the whole observed object, sets a bit and asks for a
            // rebind.
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17 is the only variable id accepted; any other id returns false.
        if (17 == variableId) {
            setOrderViewModel((OrderSortViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setOrderViewModel(OrderSortViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass move the slot 0 observer to the new model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // viewModel.requestReset()
        OrderSortViewModel viewModel = this.viewModel;
        // A click that arrives before a model is set does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel .requestReset();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken under the same lock as the setters, and the mask is cleared, so a
        // change during this pass schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderSortViewModel viewModel = this.viewModel;
        SortMode viewModelOrderItemGetValue = null;
        androidx.lifecycle.LiveData<SortMode> viewModelOrderItem = null;
        java.lang.String headerText = null;

        // Any of the three bits recomputes the label. Example: the sort mode emits,
        // onChangeOrderItem sets 0x1, and the next pass updates the title without setting the
        // listener again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.sortMode
                    viewModelOrderItem = viewModel.getSortMode();
                }
                // This points slot 0 at the current LiveData, or unregisters the slot when there
                // is no model.
                updateLiveDataRegistration(0, viewModelOrderItem);

                // The label is formatted even when no value was read, so a null sort mode is
                // passed on to TextFormatter.orderSortLabel.
                if (viewModelOrderItem != null) {
                    // read viewModel.sortMode.getValue()
                    viewModelOrderItemGetValue = viewModelOrderItem.getValue();
                }

                // read TextFormatter.orderSortLabel(getRoot().getContext(), viewModel.sortMode.getValue())
                headerText = TextFormatter.orderSortLabel(getRoot().getContext(), viewModelOrderItemGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on the 0x4 pass. onClick reads the model when the
            // click happens, so a new model needs no new listener.
            this.secondContainer.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.title, headerText);
        }
    }
}
