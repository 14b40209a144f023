/*
 * Binds an order detail screen to an OrderDetailViewModel by watching four of its LiveData values
 * (loading state, full access, selected order item, download flag) and thirteen included item
 * bindings, each change setting one bit in dirtyFlags. setViewModel, invalidateAll and the change
 * handlers only set bits and request a rebind. executeBindings later takes and clears the bits
 * under the lock, recomputes only the values whose masks are hit, updates the views and then runs
 * the included bindings. The selected order's type decides which included item is visible and
 * which order wrapper it gets, while the current order item supplies the status icon, texts and
 * colors.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ClickListener;
import app.loadingstate.LoadingState;
import app.order.AccidentUpdateOrderWrapper;
import app.order.AddressUpdateOrderWrapper;
import app.order.ContactUpdateOrderWrapper;
import app.order.JaldaToOrderWrapper;
import app.order.ExkassoOrderWrapper;
import app.order.FranchiseUpdateOrderWrapper;
import app.order.InsuranceCardOrderWrapper;
import app.order.PaymentFrequencyOrderWrapper;
import app.order.PersonUpdateOrderWrapper;
import app.order.SelfTestSubscriptionCancelOrderWrapper;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.binding.OrderModelAccessors;
import ch.pelsanix.mobile.myhelsana.data.auftrag.OrderSchema;
import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestOneTimePayloadOrderDto;
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus;
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType;
import ch.pelsanix.mobile.myhelsana.data.auth.FullAccessLiveData;
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel;
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class OrderDetailBinding extends OrdersBinding5 implements ClickListener.ClickHandler {

    /**
     * Describes the 26 binding slots. setIncludes marks slots 10 to 22 as included layouts placed
     * under the view in slot 7, each paired by position with its name and resource: the first name
     * goes to slot 10 with the first resource, the second to slot 11, and so on.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views that carry no binding tag and are found by resource id instead, landing in slots 23 to
     * 25 of the bindings array.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // 26 matches the count given to mapBindings: slots 0 to 25.
        INCLUDES = new ViewDataBinding.IncludedLayouts(26);
        INCLUDES.setIncludes(7,
                new String[]{
                        "item_order_invoice_upload",
                        "item_order_contact_update",
                        "item_order_insurancecard_request",
                        "item_order_contract_product_franchise_update",
                        "item_order_contract_product_accident_update",
                        "item_order_address_update",
                        "item_order_payment_frequency",
                        "item_order_exkasso",
                        "item_order_cura_mailing",
                        "item_order_person_update",
                        "item_order_self_test",
                        "item_order_self_test_cancel",
                        "item_order_accident_report"
                }, new int[]{
                        10,
                        11,
                        12,
                        13,
                        14,
                        15,
                        16,
                        17,
                        18,
                        19,
                        20,
                        21,
                        22
                }, new int[]{
                        ch.pelsanix.myPelsanix.R.layout.item_order_invoice_upload,
                        ch.pelsanix.myPelsanix.R.layout.item_order_contact_update,
                        ch.pelsanix.myPelsanix.R.layout.item_order_insurancecard_request,
                        ch.pelsanix.myPelsanix.R.layout.item_order_contract_product_franchise_update,
                        ch.pelsanix.myPelsanix.R.layout.item_order_contract_product_accident_update,
                        ch.pelsanix.myPelsanix.R.layout.item_order_address_update,
                        ch.pelsanix.myPelsanix.R.layout.item_order_payment_frequency,
                        ch.pelsanix.myPelsanix.R.layout.item_order_exkasso,
                        ch.pelsanix.myPelsanix.R.layout.item_order_cura_mailing,
                        ch.pelsanix.myPelsanix.R.layout.item_order_person_update,
                        ch.pelsanix.myPelsanix.R.layout.item_order_self_test,
                        ch.pelsanix.myPelsanix.R.layout.item_order_self_test_cancel,
                        ch.pelsanix.myPelsanix.R.layout.item_order_accident_report}
        );
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ch.pelsanix.myPelsanix.R.id.scrollView, 23);
        VIEWS_WITH_IDS.put(ch.pelsanix.myPelsanix.R.id.labelCreatedAt, 24);
        VIEWS_WITH_IDS.put(ch.pelsanix.myPelsanix.R.id.labelOrderStatus, 25);
    }

    /**
     * Slot 3, kept here rather than in the superclass. It is shown only when the current order
     * item has a status.
     */
    private final LinearLayout contentLayout;
    /**
     * Slot 7, the parent view the included order item layouts are placed in.
     */
    private final LinearLayout footerLayout;
    /**
     * Built with id 1 and attached to retryButton on a full rebind. Its clicks arrive in onClick.
     */
    private final View.OnClickListener clickListener;
    /**
     * Bits 0 to 16 mirror the local field ids in onFieldChange (id n sets 1 << n), 0x20000 marks a
     * new mViewModel, and 0x40000 asks for a full rebind. Bits 0x80000 to 0x400000 are only ever
     * set on the local copy inside executeBindings. Starting at -1 keeps every bit pending until
     * the constructor's invalidateAll replaces the value.
     */
    private long dirtyFlags = -1L;

    /**
     * Walks the root's view tree once, filling the 26 slots through INCLUDES and VIEWS_WITH_IDS,
     * and hands the array to the private constructor.
     */
    public OrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 26, INCLUDES, VIEWS_WITH_IDS)
        );
    }

    /**
     * Each slot is cast to the type the superclass expects at that position, so the slot numbers
     * here must stay in step with INCLUDES and VIEWS_WITH_IDS. 17 is the number of local fields
     * observed, ids 0 to 16 in onFieldChange.
     */
    private OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                17,
                (OrdersListBinding) bindings[22],
                (OrdersBinding4) bindings[14],
                (FiveTextBinding) bindings[17],
                (FourTextBinding) bindings[15],
                (FontButton) bindings[8],
                (SummaryBinding) bindings[11],
                (TitleBinding) bindings[18],
                (FontTextView) bindings[2],
                (DetailBaseBinding) bindings[13],
                (ImageView) bindings[4],
                (FormBaseBinding) bindings[12],
                (OrderListBinding) bindings[10],
                (FontTextView) bindings[9],
                (FontTextView) bindings[25],
                (LoadingStatusLayout) bindings[1],
                (FontTextView) bindings[24],
                (FontTextView) bindings[5],
                (FontTextView) bindings[6],
                (DetailTextBinding) bindings[16],
                (OrdersFragmentBinding) bindings[19],
                (NestedScrollView) bindings[23],
                (OrdersBinding2) bindings[21],
                (SelfTestOrderBinding) bindings[20],
                (SwipeRefreshLayout) bindings[0]
        );

        // Links each included binding to this one as its container. All thirteen are linked before
        // the constructor ends.
        setContainedBinding(headerView);
        setContainedBinding(recyclerView);
        setContainedBinding(filterView);
        setContainedBinding(sortView);

        // Clears the tag that mapBindings used to find this view, once the view has been stored.
        this.retryButton.setTag(null);

        setContainedBinding(listView);
        setContainedBinding(emptyView);

        this.titleView.setTag(null);

        setContainedBinding(summaryView);

        this.iconView.setTag(null);

        setContainedBinding(statusView);
        setContainedBinding(priceView);

        this.loadingStatus.setTag(null);

        // These two are cast from the same array, slots 3 and 7, after the superclass has taken
        // its slots.
        this.contentLayout = (LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[7];
        this.footerLayout.setTag(null);
        this.countView.setTag(null);
        this.taxView.setTag(null);
        this.discountView.setTag(null);

        setContainedBinding(footerBinding);
        setContainedBinding(bannerView);
        setContainedBinding(chartView);
        setContainedBinding(toolbarView);

        this.refreshLayout.setTag(null);
        // Tags the root with this binding so it can later be found from the view.
        setRootTag(root);

        // The 1 is handed back as the id argument of onClick.
        this.clickListener = new ClickListener(this, 1);

        // Runs last, after every field is assigned, so the first pass sees a complete binding: it
        // replaces the -1 start value with 0x40000 and requests that pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the own flags are read under the lock, as every writer of dirtyFlags takes it. The
        // included bindings are then asked one by one, and the first with pending work ends the
        // check.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (priceView.hasPendingBindings()) {
            return true;
        }
        if (listView.hasPendingBindings()) {
            return true;
        }
        if (statusView.hasPendingBindings()) {
            return true;
        }
        if (summaryView.hasPendingBindings()) {
            return true;
        }
        if (recyclerView.hasPendingBindings()) {
            return true;
        }
        if (sortView.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (filterView.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (bannerView.hasPendingBindings()) {
            return true;
        }
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        if (chartView.hasPendingBindings()) {
            return true;
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping earlier bits. That is harmless because 0x40000 is
            // in every mask executeBindings tests, so the full pass covers whatever those bits
            // asked for.
            dirtyFlags = 0x40000L;
        }
        // Each included binding is invalidated too, so a full rebind reaches all thirteen.
        priceView.invalidateAll();
        listView.invalidateAll();
        statusView.invalidateAll();
        summaryView.invalidateAll();
        recyclerView.invalidateAll();
        sortView.invalidateAll();
        footerBinding.invalidateAll();
        filterView.invalidateAll();
        emptyView.invalidateAll();
        bannerView.invalidateAll();
        toolbarView.invalidateAll();
        chartView.invalidateAll();
        headerView.invalidateAll();
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The id n sets bit 1 << n. Ids 1, 5, 15 and 16 are the LiveData registered in
        // executeBindings; the rest are included bindings. For example, id 15 sets 0x8000. Unknown
        // ids return false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeContactBinding((SummaryBinding) object, fieldId);
            case 1:
                return onChangeDetailLiveData((MutableLiveData<LoadingState>) object, fieldId);
            case 2:
                return onChangeSelfTestBinding((OrdersBinding2) object, fieldId);
            case 3:
                return onChangeAddressBinding((FiveTextBinding) object, fieldId);
            case 4:
                return onChangeMailingBinding((OrdersFragmentBinding) object, fieldId);
            case 5:
                return onChangeFullAccess((FullAccessLiveData) object, fieldId);
            case 6:
                return onChangeExkassoBinding((DetailTextBinding) object, fieldId);
            case 7:
                return onChangeCardBinding((DetailBaseBinding) object, fieldId);
            case 8:
                return onChangeInvoiceBinding((FourTextBinding) object, fieldId);
            case 9:
                return onChangeFranchiseBinding((TitleBinding) object, fieldId);
            case 10:
                return onChangePersonBinding((OrderListBinding) object, fieldId);
            case 11:
                return onChangeAccidentBinding((SelfTestOrderBinding) object, fieldId);
            case 12:
                return onChangeStatusBinding((OrdersBinding4) object, fieldId);
            case 13:
                return onChangePaymentBinding((FormBaseBinding) object, fieldId);
            case 14:
                return onChangeHeaderBinding((OrdersListBinding) object, fieldId);
            case 15:
                return onChangeOrderLiveData((MutableLiveData<OrderItemViewModel>) object, fieldId);
            case 16:
                return onChangeLoadingLiveData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the data binding id for a change to the whole object. Returning true makes the
     * library request a rebind. No mask in executeBindings tests 0x4000, so the resulting pass
     * only re-runs the included bindings at its end. The twelve other included-binding handlers
     * below follow the same pattern with their own bit.
     */
    private boolean onChangeHeaderBinding(OrdersListBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 for local id 12.
     */
    private boolean onChangeStatusBinding(OrdersBinding4 binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 for local id 3.
     */
    private boolean onChangeAddressBinding(FiveTextBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInvoiceBinding(FourTextBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactBinding(SummaryBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFranchiseBinding(TitleBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCardBinding(DetailBaseBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePaymentBinding(FormBaseBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePersonBinding(OrderListBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExkassoBinding(DetailTextBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMailingBinding(OrdersFragmentBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelfTestBinding(OrdersBinding2 binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccidentBinding(SelfTestOrderBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8000 falls in 0x78022, 0x68000 and 0x78000, so a newly selected order recomputes the
     * wrappers, type flags, status texts, date text and every item's visibility.
     */
    private boolean onChangeOrderLiveData(MutableLiveData<OrderItemViewModel> OrderLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000 falls in 0x78000 but not 0x68000, so a change to the download flag refreshes
     * only countView and leaves the items untouched.
     */
    private boolean onChangeLoadingLiveData(MutableLiveData<Boolean> LoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 falls only in 0x78022 and 0x60002, so a loading-state change updates only
     * loadingStatus.
     */
    private boolean onChangeDetailLiveData(MutableLiveData<LoadingState> DetailLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 falls only in 0x78022 and 0x60020, so it updates only the retry button's
     * visibility.
     */
    private boolean onChangeFullAccess(FullAccessLiveData FullAccess, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to every included binding, so their own LiveData observations follow
     * this screen's lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        priceView.setLifecycleOwner(lifecycleOwner);
        listView.setLifecycleOwner(lifecycleOwner);
        statusView.setLifecycleOwner(lifecycleOwner);
        summaryView.setLifecycleOwner(lifecycleOwner);
        recyclerView.setLifecycleOwner(lifecycleOwner);
        sortView.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        filterView.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
        bannerView.setLifecycleOwner(lifecycleOwner);
        toolbarView.setLifecycleOwner(lifecycleOwner);
        chartView.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, telling the caller this binding has no such variable.
        boolean variableSet = true;
        // 27 is the id of the mViewModel variable
        if (27 == variableId) {
            setViewModel((OrderDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int id, View view) {
        // The field is read once so the null check and the call use the same instance. With no
        // mViewModel, a click does nothing.
        final OrderDetailViewModel mViewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = (mViewModel != null);
        if (viewModelJavaLangObjectNull) {
            mViewModel.clearConversationCommand();
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. Bits a handler sets while this pass
        // runs land in the field and cause another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once, so every step of the pass uses the same view model even if setViewModel runs
        // meanwhile.
        final OrderDetailViewModel mViewModel = this.mViewModel;
        // These defaults stay in place when a block below is skipped. The views that use them sit
        // behind the same masks, so they are skipped as well.
        SelfTestOneTimePayloadOrderDto selfTestPayloadOrder = null;
        SelfTestSubscriptionCancelOrderWrapper selfTestSubscriptionCancelOrderWrapper = null;
        InsuranceCardOrderWrapper insuranceCardOrderWrapper = null;
        JaldaToOrderWrapper jaldaToOrderWrapper = null;
        PersonUpdateOrderWrapper personUpdateOrderWrapper = null;
        AddressUpdateOrderWrapper addressUpdateOrderWrapper = null;
        PaymentFrequencyOrderWrapper paymentFrequencyOrderWrapper = null;
        ContactUpdateOrderWrapper contactUpdateOrderWrapper = null;
        AccidentUpdateOrderWrapper accidentUpdateOrderWrapper = null;
        ExkassoOrderWrapper exkassoOrderWrapper = null;
        FranchiseUpdateOrderWrapper franchiseUpdateOrderWrapper = null;
        boolean isIncomingPatternUpdate = false;
        boolean isInsuranceCardRequest = false;
        boolean isJaldaTo = false;
        boolean isContactUpdate = false;
        boolean isFranchiseUpdate = false;
        boolean isSelfTestCancellation = false;
        boolean isAddressUpdate = false;
        boolean isAccidentReport = false;
        boolean isOutgoingAccountUpdate = false;
        boolean isAccidentUpdate = false;
        boolean isInvoiceUpload = false;
        boolean isPersonUpdate = false;
        boolean isSelfTestOneTimeOrder = false;
        boolean hasFullAccess = false;
        boolean hasStatus = false;
        String createdOnText = null;
        String statusLabel = null;
        String statusDescription = null;
        int statusTextColor = 0;
        int statusBackgroundColor = 0;
        OrderType orderType = null;
        OrderStatus orderStatus = null;
        LoadingState uiState = null;

        // The union of the four inner masks. A pass set off only by an included binding's bit,
        // such as 0x1, skips all the computing and goes to the included bindings.
        if ((dirtyFlags & 0x78022L) != 0L) {
            if ((dirtyFlags & 0x60002L) != 0L) {
                LiveData uiStateLiveData;
                if (mViewModel != null) {
                    uiStateLiveData = mViewModel.getUiState();
                } else {
                    uiStateLiveData = null;
                }
                // Registering the LiveData read just now, even null, keeps local id 1 tied to the
                // object that drives bit 0x2. A null view model leaves uiState null.
                updateLiveDataRegistration(1, uiStateLiveData);
                if (uiStateLiveData != null) {
                    uiState = (LoadingState) uiStateLiveData.getValue();
                }
            }
            // The status comes from getCurrentOrderItem, not from the selected-order LiveData.
            // With no view model or no order, orderStatus stays null, hasStatus becomes false and
            // TextFormatter receives null.
            if ((dirtyFlags & 0x68000L) != 0L) {
                OrderItemViewModel currentOrderItem = null;
                if (mViewModel != null) {
                    statusTextColor = mViewModel.getStatusIconColor();
                    statusBackgroundColor = mViewModel.getInvoiceWarningColor();
                    currentOrderItem = mViewModel.getCurrentOrderItem();
                }
                OrderSchema currentOrder = null;
                if (currentOrderItem != null) {
                    currentOrder = currentOrderItem.getOrder();
                }
                if (currentOrder != null) {
                    orderStatus = currentOrder.getStatus();
                }
                boolean statusNotNull = orderStatus != null;
                statusDescription = TextFormatter.orderStatusDescription(getRoot().getContext(), orderStatus);
                statusLabel = TextFormatter.orderStatusLabel(getRoot().getContext(), orderStatus);
                hasStatus = ViewDataBinding.safeUnbox(statusNotNull);
            }
            // safeUnbox turns a null value into false, so with no view model or an unset value the
            // retry button is hidden.
            if ((dirtyFlags & 0x60020L) != 0L) {
                LiveData fullAccessLiveData;
                if (mViewModel != null) {
                    fullAccessLiveData = mViewModel.getFullAccess();
                } else {
                    fullAccessLiveData = null;
                }
                updateLiveDataRegistration(5, fullAccessLiveData);
                hasFullAccess = ViewDataBinding.safeUnbox(
                        fullAccessLiveData != null ? (Boolean) fullAccessLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x78000L) != 0L) {
                LiveData selectedOrderItemLiveData;
                if (mViewModel != null) {
                    selectedOrderItemLiveData = mViewModel.getSelectedOrderItem();
                } else {
                    selectedOrderItemLiveData = null;
                }
                // Local id 15 drives bit 0x8000. The value is read again on each pass that reaches
                // this block.
                updateLiveDataRegistration(15, selectedOrderItemLiveData);
                OrderItemViewModel selectedOrderItem = null;
                if (selectedOrderItemLiveData != null) {
                    selectedOrderItem = (OrderItemViewModel) selectedOrderItemLiveData.getValue();
                }
                // This mask leaves out 0x10000, so a change to the download flag alone does not
                // rebuild the wrappers, texts or type flags.
                long orderContentFlags = dirtyFlags & 0x68000L;
                if (orderContentFlags != 0L) {
                    // Each accessor gets the same selected item, which may be null when nothing is
                    // selected.
                    paymentFrequencyOrderWrapper = OrderModelAccessors.getPaymentFrequencyOrder(selectedOrderItem);
                    accidentUpdateOrderWrapper = OrderModelAccessors.getAccidentUpdateOrder(selectedOrderItem);
                    selfTestPayloadOrder = OrderModelAccessors.getSelfTestPayloadOrder(selectedOrderItem);
                    selfTestSubscriptionCancelOrderWrapper = OrderModelAccessors.getSelfTestSubscriptionCancelOrder(selectedOrderItem);
                    contactUpdateOrderWrapper = OrderModelAccessors.getContactUpdateOrder(selectedOrderItem);
                    insuranceCardOrderWrapper = OrderModelAccessors.getInsuranceCardOrder(selectedOrderItem);
                    jaldaToOrderWrapper = OrderModelAccessors.getJaldaToOrder(selectedOrderItem);
                    personUpdateOrderWrapper = OrderModelAccessors.getPersonUpdateOrder(selectedOrderItem);
                    exkassoOrderWrapper = OrderModelAccessors.getExkassoOrder(selectedOrderItem);
                    franchiseUpdateOrderWrapper = OrderModelAccessors.getFranchiseUpdateOrder(selectedOrderItem);
                    addressUpdateOrderWrapper = OrderModelAccessors.getAddressUpdateOrder(selectedOrderItem);
                }
                OrderSchema selectedOrder = null;
                if (selectedOrderItem != null) {
                    selectedOrder = selectedOrderItem.getOrder();
                }
                // Formatted with the pattern day.month.year - hour:minute. With no selected order,
                // null is passed as the date.
                createdOnText = orderContentFlags != 0L
                        ? TextFormatter.formatDateLocalized(
                                selectedOrder != null ? selectedOrder.getCreatedOn() : null,
                                "dd.MM.yyyy - HH:mm")
                        : null;
                if (selectedOrder != null) {
                    orderType = selectedOrder.getType();
                }
                if (orderContentFlags != 0L) {
                    // Each flag compares orderType with one constant. A null orderType leaves them
                    // all false.
                    isOutgoingAccountUpdate = orderType == OrderType.CONTRACT_PAYMENT_OUTGOING_ACCOUNT_UPDATE;
                    isIncomingPatternUpdate = orderType == OrderType.CONTRACT_PAYMENT_INCOMING_PATTERN_UPDATE;
                    isJaldaTo = orderType == OrderType.CURA_MAILING;
                    isInsuranceCardRequest = orderType == OrderType.INSURANCECARD_REQUEST;
                    isAccidentUpdate = orderType == OrderType.CONTRACT_PRODUCT_ACCIDENT_UPDATE;
                    isSelfTestOneTimeOrder = orderType == OrderType.COVID_ONETIME_ORDER;
                    isContactUpdate = orderType == OrderType.CONTACT_UPDATE;
                    isFranchiseUpdate = orderType == OrderType.CONTRACT_PRODUCT_FRANCHISE_UPDATE;
                    isSelfTestCancellation = orderType == OrderType.COVID_SUBSCRIPTION_CANCELLATION;
                    isAddressUpdate = orderType == OrderType.ADDRESS_UPDATE;
                    isAccidentReport = orderType == OrderType.UNFALLMELDUNG;
                    isPersonUpdate = orderType == OrderType.PERSON_UPDATE;
                    if (orderContentFlags != 0L) {
                        // a one-time self test order skips the subscription order check
                        if (isSelfTestOneTimeOrder) {
                            // Derived bits exist only in this local copy. 0x400000 marks a
                            // one-time order, and 0x200000 allows the subscription check in
                            // isSelfTestSubscriptionOrder.
                            dirtyFlags |= 0x400000L;
                        } else {
                            dirtyFlags |= 0x200000L;
                        }
                    }
                }
                // Worked out whenever this block runs, including a change to the download flag
                // alone, because the countView logic below needs it on those passes too.
                isInvoiceUpload = orderType == OrderType.INVOICE_UPLOAD;
                if ((dirtyFlags & 0x78000L) != 0L) {
                    // only invoice uploads need the download state
                    if (isInvoiceUpload) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
        }

        // Example: COVID_SUBSCRIPTION_ORDER is not a one-time order, so 0x200000 was set and this
        // becomes true. For COVID_ONETIME_ORDER only 0x400000 was set, so this stays false.
        boolean isSelfTestSubscriptionOrder =
                (dirtyFlags & 0x200000L) != 0L && orderType == OrderType.COVID_SUBSCRIPTION_ORDER;

        boolean showCountView = false;
        // The download flag is registered under local id 16 only on passes where the order is an
        // invoice upload.
        if ((dirtyFlags & 0x100000L) != 0L) {
            LiveData canDownloadLiveData;
            if (mViewModel != null) {
                canDownloadLiveData = mViewModel.getCanDownload();
            } else {
                canDownloadLiveData = null;
            }
            updateLiveDataRegistration(16, canDownloadLiveData);
            // Negated: with canDownload false, or null and unboxed to false, countView is shown;
            // with true it is hidden.
            showCountView = !ViewDataBinding.safeUnbox(
                    canDownloadLiveData != null ? (Boolean) canDownloadLiveData.getValue() : null);
        }
        long selectedOrderFlags = dirtyFlags & 0x78000L;
        // Any order that is not an invoice upload, or a pass that never read the selected order,
        // hides countView.
        if (selectedOrderFlags == 0L || !isInvoiceUpload) {
            showCountView = false;
        }

        long contentFlags = dirtyFlags & 0x68000L;
        // True for a one-time order or a subscription order. Example: COVID_ONETIME_ORDER gives
        // true through the first branch. It only counts on passes where contentFlags is set.
        boolean showSelfTest = contentFlags != 0L
                ? (isSelfTestOneTimeOrder ? true : isSelfTestSubscriptionOrder)
                : false;

        // This runs on a new mViewModel, a full rebind or a newly selected order. The status colors
        // and texts come from the mViewModel's current order item, which is set with the selected order.
        if ((dirtyFlags & 0x68000L) != 0L) {
            this.headerView.setViewModel(mViewModel);
            this.recyclerView.setViewModel(mViewModel);
            BindingAdaptersKt.setOrderStatusIcon(this.iconView, orderStatus);
            this.priceView.setViewModel(mViewModel);
            BindingAdaptersKt.setVisibleOrGone(this.contentLayout, hasStatus);
            TextViewBindingAdapter.setText(this.taxView, statusLabel);
            // The color int is turned into a drawable for the background. The text color comes
            // from getStatusIconColor.
            ViewBindingAdapter.setBackground(this.discountView, Converters.convertColorToDrawable(statusBackgroundColor));
            TextViewBindingAdapter.setText(this.discountView, statusDescription);
            this.discountView.setTextColor(statusTextColor);
            this.bannerView.setViewModel(mViewModel);
            this.chartView.setOrdersViewModel(mViewModel);
            this.toolbarView.setViewModel(mViewModel);
        }
        // Each included item is visible only for its own order type and gets its wrapper from
        // OrderModelAccessors. For example, ADDRESS_UPDATE shows addressUpdateItem and hides all
        // the others. invoiceUploadItem gets no wrapper here. It receives the mViewModel in the
        // block above.
        if (contentFlags != 0L) {
            BindingAdaptersKt.setVisibleOrGone(this.headerView.getRoot(), isAccidentReport);
            this.recyclerView.setHeader(accidentUpdateOrderWrapper);
            BindingAdaptersKt.setVisibleOrGone(this.recyclerView.getRoot(), isAccidentUpdate);
            this.filterView.setViewModel(exkassoOrderWrapper);
            BindingAdaptersKt.setVisibleOrGone(this.filterView.getRoot(), isOutgoingAccountUpdate);
            this.sortView.setViewModel(addressUpdateOrderWrapper);
            BindingAdaptersKt.setVisibleOrGone(this.sortView.getRoot(), isAddressUpdate);
            this.listView.setViewModel(contactUpdateOrderWrapper);
            BindingAdaptersKt.setVisibleOrGone(this.listView.getRoot(), isContactUpdate);
            this.emptyView.setViewModel(jaldaToOrderWrapper);
            BindingAdaptersKt.setVisibleOrGone(this.emptyView.getRoot(), isJaldaTo);
            TextViewBindingAdapter.setText(this.titleView, createdOnText);
            this.summaryView.setViewModel(franchiseUpdateOrderWrapper);
            BindingAdaptersKt.setVisibleOrGone(this.summaryView.getRoot(), isFranchiseUpdate);
            this.statusView.setViewModel(insuranceCardOrderWrapper);
            BindingAdaptersKt.setVisibleOrGone(this.statusView.getRoot(), isInsuranceCardRequest);
            BindingAdaptersKt.setVisibleOrGone(this.priceView.getRoot(), isInvoiceUpload);
            this.footerBinding.setViewModel(paymentFrequencyOrderWrapper);
            BindingAdaptersKt.setVisibleOrGone(this.footerBinding.getRoot(), isIncomingPatternUpdate);
            this.bannerView.setSummaryViewModel(personUpdateOrderWrapper);
            BindingAdaptersKt.setVisibleOrGone(this.bannerView.getRoot(), isPersonUpdate);
            this.chartView.setDetailViewModel(selfTestSubscriptionCancelOrderWrapper);
            BindingAdaptersKt.setVisibleOrGone(this.chartView.getRoot(), isSelfTestCancellation);
            this.toolbarView.setSelfTestOrder(selfTestPayloadOrder);
            BindingAdaptersKt.setVisibleOrGone(this.toolbarView.getRoot(), showSelfTest);
        }
        // The listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x40000L) != 0L) {
            this.retryButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x60020L) != 0L) {
            // Shown only when full access unboxes to true.
            BindingAdaptersKt.setVisibleOrGone(this.retryButton, hasFullAccess);
        }
        if ((dirtyFlags & 0x60002L) != 0L) {
            // uiState may be null here when no view model or value is present.
            BindingAdaptersKt.setViewState(this.loadingStatus, uiState);
        }
        // Visibility changes only on passes that read the selected order, so showCountView was
        // computed on this pass.
        if (selectedOrderFlags != 0L) {
            BindingAdaptersKt.setVisibleOrGone(this.countView, showCountView);
        }
        // The included bindings run last, so they see the view models and wrappers set earlier in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.priceView);
        ViewDataBinding.executeBindingsOn(this.listView);
        ViewDataBinding.executeBindingsOn(this.statusView);
        ViewDataBinding.executeBindingsOn(this.summaryView);
        ViewDataBinding.executeBindingsOn(this.recyclerView);
        ViewDataBinding.executeBindingsOn(this.sortView);
        ViewDataBinding.executeBindingsOn(this.footerBinding);
        ViewDataBinding.executeBindingsOn(this.filterView);
        ViewDataBinding.executeBindingsOn(this.emptyView);
        ViewDataBinding.executeBindingsOn(this.bannerView);
        ViewDataBinding.executeBindingsOn(this.toolbarView);
        ViewDataBinding.executeBindingsOn(this.chartView);
        ViewDataBinding.executeBindingsOn(this.headerView);
    }

    /**
     * The field is set before the flag, so the pass triggered by 0x20000 reads the new mViewModel.
     * 0x20000 is part of every mViewModel-dependent mask.
     */
    public void setViewModel(OrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20000L;
        }
        // Tells observers of this binding that variable id 27 changed, then schedules the pass
        // that reads the new view model.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
}
