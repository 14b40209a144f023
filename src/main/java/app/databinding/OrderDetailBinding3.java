/*
 * Shows a self-test order next to the order type of the order selected in an order detail view
 * model, and turns a tap on the footer into a phone call request. Two sources feed the views
 * separately: the selfTestOrder variable drives the delivery address, subscriber and termination
 * texts, while the observed selected-order LiveData, local field 0, drives the order type text.
 * dirtyFlags keeps the sources apart so a change to one refreshes only its own views, and a full
 * invalidate refreshes both and attaches the click listener.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.auftrag.OrderSchema;
import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestDeliveryAddressDto;
import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestOneTimePayloadOrderDto;
import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestSubscriberDto;
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType;
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel;
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel;
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import java.util.List;

public class OrderDetailBinding3 extends SelfTestOrderBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * The four labels at slots 7 to 10 are found by id and are not retagged below; slots 1 to 6 are
   * tagged text views and slot 0 is the root.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.orderTypeLabel, 7);
    viewsWithIds.put(R.id.orderForLabel, 8);
    viewsWithIds.put(R.id.deliveryAddressLabel, 9);
    viewsWithIds.put(R.id.phoneInfo, 10);
  }
  // views
  private final LinearLayout root;

  private final android.view.View.OnClickListener clickListener;

  /**
   * Bits: 0x1 selected order item changed, 0x2 view model replaced, 0x4 self-test order replaced,
   * 0x8 full invalidate.
   */
  private long dirtyFlags = -1;

  public OrderDetailBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
  }

  private OrderDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (FontTextView) bindings[5]
        , (FontTextView) bindings[9]
        , (FontTextView) bindings[2]
        , (FontTextView) bindings[8]
        , (FontTextView) bindings[1]
        , (FontTextView) bindings[7]
        , (FontTextView) bindings[4]
        , (FontTextView) bindings[3]
        , (FontTextView) bindings[10]
        , (FontTextView) bindings[6]
        );
    this.orderNumber.setTag(null);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.orderStatus.setTag(null);
    this.orderPrice.setTag(null);
    this.orderInsurer.setTag(null);
    this.orderType.setTag(null);
    this.orderFooter.setTag(null);
    this.setRootTag(root);
    this.clickListener = new ClickListener(this, 1);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the selected order item, is observed; the self-test order is a plain
    // variable and changes only through its setter.
    switch(localFieldId) {
      case 0 :
        return onChangeOrderState((LiveData<OrderItemViewModel>) object, fieldId);
      default :
        return false;
    }
  }
  private boolean onChangeOrderState(LiveData<OrderItemViewModel> OrderState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 17 sets the view model and id 19 the self-test order; any other id returns false.
    if (17 == variableId) {
      setViewModel((OrderDetailViewModel) variable);
    }
    else if (19 == variableId) {
      setSelfTestOrder((SelfTestOneTimePayloadOrderDto) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(OrderDetailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setSelfTestOrder(SelfTestOneTimePayloadOrderDto selfTestOrder) {
    this.selfTestOrder = selfTestOrder;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View source) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    BaseViewModel viewModel = this.viewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      // The number comes from a string resource read through the footer's resources, not from the
      // order.
      viewModel.dialPhone(orderFooter.getResources().getString(R.string.covid_order_page_phone_nr));
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock lets setters running during this pass queue
      // another one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    OrderDetailViewModel viewModel = this.viewModel;
    // selfTestOrder
    SelfTestOneTimePayloadOrderDto selfTestOrder = this.selfTestOrder;
    // viewModel.selectedOrderItem
    LiveData<OrderItemViewModel> viewModelSelectedOrderItem = null;
    // viewModel.selectedOrderItem.get()
    OrderItemViewModel viewModelSelectedOrderItemGet = null;
    // viewModel.selectedOrderItem.get().order
    OrderSchema viewModelSelectedOrderItemGetOrder = null;
    // viewModel.selectedOrderItem.get().order.type
    OrderType viewModelSelectedOrderItemGetOrderType = null;
    // TextFormatter.orderTypeLabel(context, viewModel.selectedOrderItem.get().order.type)
    String orderTypeLabelText = null;
    // selfTestOrder.subscribers
    List<SelfTestSubscriberDto> selfTestOrderSubscribers = null;
    // selfTestOrder.deliveryAddress
    SelfTestDeliveryAddressDto selfTestOrderDeliveryAddress = null;
    // selfTestOrder.deliveryAddress.formattedString()
    String selfTestOrderDeliveryAddressFormattedString = null;
    // TextFormatter.terminationDateText(selfTestOrder)
    String terminationDateText = null;
    // TextFormatter.subscribersText(selfTestOrder.subscribers)
    String subscribersText = null;
    // !TextUtils.isEmpty(terminationDateText)
    boolean hasTerminationDate = false;

    // 0xb is 0x1, 0x2 and 0x8 together: the order type text is recomputed for a selected item
    // change, a new model or a full invalidate, but not for a new self-test order.
    if ((dirtyFlags & 0xbL) != 0) {
        if (viewModel != null) {
          // read viewModel.selectedOrderItem
          viewModelSelectedOrderItem = viewModel.getSelectedOrderItem();
        }
        // Registration follows the model's current LiveData, so replacing the model moves the
        // observer; null unregisters it.
        updateLiveDataRegistration(0, viewModelSelectedOrderItem);

        if (viewModelSelectedOrderItem != null) {
          // read viewModel.selectedOrderItem.get()
          viewModelSelectedOrderItemGet = viewModelSelectedOrderItem.getValue();
        }

        if (viewModelSelectedOrderItemGet != null) {
          // read viewModel.selectedOrderItem.get().order
          viewModelSelectedOrderItemGetOrder = viewModelSelectedOrderItemGet.getOrder();
        }

        if (viewModelSelectedOrderItemGetOrder != null) {
          // read viewModel.selectedOrderItem.get().order.type
          viewModelSelectedOrderItemGetOrderType = viewModelSelectedOrderItemGetOrder.getType();
        }

        // Called even when a link of the chain is null, in which case the type passed is null.
        orderTypeLabelText = TextFormatter.orderType(getRoot().getContext(), viewModelSelectedOrderItemGetOrderType);
    }
    // 0xc is 0x4 and 0x8 together. Example: setSelfTestOrder sets only 0x4, so this block runs and
    // the 0xb block is skipped.
    if ((dirtyFlags & 0xcL) != 0) {
        if (selfTestOrder != null) {
          // read selfTestOrder.subscribers
          selfTestOrderSubscribers = selfTestOrder.getSubscribers();
          // read selfTestOrder.deliveryAddress
          selfTestOrderDeliveryAddress = selfTestOrder.getDeliveryAddress();
        }
        // Both formatters receive null arguments when selfTestOrder is null, and the address text
        // then stays null.
        terminationDateText = TextFormatter.terminationDateText(selfTestOrder);
        subscribersText = TextFormatter.subscribersText(selfTestOrderSubscribers);
        boolean terminationDateEmpty = TextUtils.isEmpty(terminationDateText);
        if (selfTestOrderDeliveryAddress != null) {
          // read selfTestOrder.deliveryAddress.formattedString()
          selfTestOrderDeliveryAddressFormattedString = selfTestOrderDeliveryAddress.formattedString();
        }
        // TextUtils.isEmpty treats null and the empty string alike, so either makes the flag false
        // for both views below.
        hasTerminationDate = !terminationDateEmpty;
    }
    // batch finished
    if ((dirtyFlags & 0xcL) != 0) {
      // The address text goes to orderNumber, subscribers to orderStatus and the termination text
      // to orderInsurer, whose visibility, like orderType's, follows hasTerminationDate.
      TextViewBindingAdapter.setText(this.orderNumber, selfTestOrderDeliveryAddressFormattedString);
      TextViewBindingAdapter.setText(this.orderStatus, subscribersText);
      TextViewBindingAdapter.setText(this.orderInsurer, terminationDateText);
      BindingAdaptersKt.setVisibleOrGone(this.orderInsurer, hasTerminationDate);
      BindingAdaptersKt.setVisibleOrGone(this.orderType, hasTerminationDate);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      // Only this view depends on the selected order item.
      TextViewBindingAdapter.setText(this.orderPrice, orderTypeLabelText);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // The listener never changes, so it is attached only on the full invalidate from the
      // constructor or a later invalidateAll.
      this.orderFooter.setOnClickListener(clickListener);
    }
  }
}
