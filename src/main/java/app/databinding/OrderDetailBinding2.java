/*
 * Binds an order detail screen: the documents of the currently selected order item fill a
 * RecyclerView and decide whether the list and firstText are shown, while a
 * PersonUpdateOrderWrapper's payload supplies the person name and details texts. The documents
 * LiveData hangs off the value of the selectedOrderItem LiveData, so both are observed, in slots 0
 * and 1, and changes come back through onFieldChange as bits 0x1 and 0x2. The setters set 0x4 and
 * 0x8, invalidateAll sets 0x10, and executeBindings updates only the groups whose masks these bits
 * hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.binding.OrderTextBindings;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType;
import ch.pelsanix.mobile.myhelsana.data.auftrag.PersonUpdateOrderPayloadDto;
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel;
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel;
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel;
import ch.pelsanix.mobile.myhelsana.util.CollectionUtil;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import app.order.PersonUpdateOrderWrapper;

import java.util.List;

public class OrderDetailBinding2 extends OrdersFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // txtInfo has an id but no binding, so mapBindings finds it by id and places it in slot 5,
    // which is passed to the base class. Unlike the other text views, its tag is left as it is.
    sViewsWithIds.put(R.id.txtInfo, 5);
  }
  private final LinearLayout container;

  public OrderDetailBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private OrderDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 matches the two observable slots: 0 for documents and 1 for the selected order item.
    super(bindingComponent, root, 2
        , (FontTextView) bindings[3]
        , (RecyclerView) bindings[4]
        , (FontTextView) bindings[2]
        , (FontTextView) bindings[5]
        , (FontTextView) bindings[1]
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.firstText.setTag(null);
    this.recyclerView.setTag(null);
    this.thirdText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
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
    // Slot numbers are those passed to updateLiveDataRegistration in executeBindings: 0 is the
    // documents LiveData and 1 is the selected item LiveData.
    switch (localFieldId) {
      case 0 :
        return onChangeDocumentsLiveData((LiveData<List<DocumentModel>>) object, fieldId);
      case 1 :
        return onChangeOrderViewModel((LiveData<OrderItemViewModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDocumentsLiveData(LiveData<List<DocumentModel>> DocumentsLiveData, int fieldId) {
    // Each handler marks its bit only for field id 0; any other id returns false and leaves the
    // flags unchanged.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeOrderViewModel(LiveData<OrderItemViewModel> OrderViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(OrderDetailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  /**
   * Setting the summary marks 0x8, which falls only in the 0x18 mask, so it rebinds the person
   * texts without touching the document list.
   */
  @Override
  public void setSummaryViewModel(PersonUpdateOrderWrapper summaryViewModel) {
    this.summaryViewModel = summaryViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (17 == variableId) {
      setViewModel((OrderDetailViewModel) variable);
    }
    else if (19 == variableId) {
      setSummaryViewModel((PersonUpdateOrderWrapper) variable);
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
    OrderDetailViewModel viewModel = this.viewModel;
    PersonUpdateOrderWrapper summaryViewModel = this.summaryViewModel;
    LiveData<List<DocumentModel>> viewModelLiveData = null;
    boolean androidDatabindingViewDataBindingSafeUnboxUtilOrder0 = false;
    PersonUpdateOrderPayloadDto summaryViewModelJavaLangObjectNullPayload = null;
    List<DocumentModel> viewModelLiveDataJavaLangObjectNull = null;
    LiveData<OrderItemViewModel> viewModelOrderViewModel = null;
    OrderItemViewModel viewModelOrderViewModelJavaLangObjectNull = null;

    // 0x17 gathers documents (0x1), selected item (0x2), viewModel (0x4) and full refresh (0x10);
    // the summary bit 0x8 is left out.
    if ((dirtyFlags & 0x17L) != 0) {


      if (viewModel != null) {
        // read viewModel.selectedOrderItem
        viewModelOrderViewModel = viewModel.getSelectedOrderItem();
      }
      // The outer LiveData is registered first so that a new selected item triggers this pass
      // again; its value is then needed to reach the inner LiveData.
      updateLiveDataRegistration(1, viewModelOrderViewModel);


      if((dirtyFlags & 0x17L) != 0) {

        if(viewModelOrderViewModel != null) {
          // read viewModel.selectedOrderItem.getValue()
          viewModelOrderViewModelJavaLangObjectNull = viewModelOrderViewModel.getValue();
        }

        if(viewModelOrderViewModelJavaLangObjectNull != null) {
          // read viewModel.selectedOrderItem.getValue().documents
          viewModelLiveData = viewModelOrderViewModelJavaLangObjectNull.getDocuments();
        }
        // Re-registering slot 0 on every pass moves the observer to the documents LiveData of the
        // item now selected, or to null when there is no model or no item.
        updateLiveDataRegistration(0, viewModelLiveData);


        if(viewModelLiveData != null) {
          // read viewModel.selectedOrderItem.getValue().documents.getValue()
          viewModelLiveDataJavaLangObjectNull = viewModelLiveData.getValue();
        }

        // read CollectionUtil.isNullOrEmpty(viewModel.selectedOrderItem.getValue().documents.getValue())
        androidDatabindingViewDataBindingSafeUnboxUtilOrder0 = !CollectionUtil.isNullOrEmpty(viewModelLiveDataJavaLangObjectNull);
      }
    }
    // The payload is read only for a new summary (0x8) or a full refresh; a null summary passes a
    // null payload to both person bindings.
    if ((dirtyFlags & 0x18L) != 0) {

      if(summaryViewModel != null) {
        // read summaryViewModel.getPayload()
        summaryViewModelJavaLangObjectNullPayload = summaryViewModel.getPayload();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x17L) != 0) {

      BindingAdaptersKt.setVisibleOrGone(this.firstText, androidDatabindingViewDataBindingSafeUnboxUtilOrder0);
      BindingAdaptersKt.setVisibleOrGone(this.recyclerView, androidDatabindingViewDataBindingSafeUnboxUtilOrder0);
      // The list value, possibly null, is bound with the item_attachment row layout in vertical
      // orientation.
      RecyclerViewBindings.bindModelsWithLayoutRes(this.recyclerView, viewModelLiveDataJavaLangObjectNull, R.layout.item_attachment, RecyclerViewType.VERTICAL);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      OrderTextBindings.bindPersonName(this.thirdText, summaryViewModelJavaLangObjectNullPayload);
      OrderTextBindings.bindPersonDetails(this.titleText, summaryViewModelJavaLangObjectNullPayload);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.selectedOrderItem.getValue().documents
      flag 1 (0x2L): viewModel.selectedOrderItem
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): summaryViewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
