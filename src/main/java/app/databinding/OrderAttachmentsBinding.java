/*
 * Lists the documents of the order currently selected in an order detail view model and shows a
 * label whose visibility follows whether that list is null or empty. Two LiveData values are
 * observed in a chain: the selected order item as local field 1 and that item's documents as field
 * 0. Each rebind walks the chain from the model down to the list, re-registering both observers,
 * then passes the list to the recycler with the attachment item layout.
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
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType;
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel;
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel;
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel;
import ch.pelsanix.mobile.myhelsana.util.CollectionUtil;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import java.util.List;

public class OrderAttachmentsBinding extends OrdersListBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * The attachment label is found by id at slot 3 and handed to the parent; the root is slot 0,
   * labelView slot 1 and the recycler slot 2.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.attachmentLabel, 3);
  }
  // views
  private final LinearLayout root;

  private final FontTextView labelView;

  /**
   * Bits: 0x1 documents changed, 0x2 selected item changed, 0x4 view model replaced, 0x8 full
   * invalidate.
   */
  private long dirtyFlags = -1;

  public OrderAttachmentsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private OrderAttachmentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (FontTextView) bindings[3]
        , (RecyclerView) bindings[2]
        );
    this.ordersRecycler.setTag(null);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.labelView = (FontTextView) bindings[1];
    this.labelView.setTag(null);
    this.setRootTag(root);
    // invalidateAll sets 0x8 so the first pass binds everything even before a model is set.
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
    // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 for the
    // documents, 1 for the selected item.
    switch(localFieldId) {
      case 0 :
        return onChangeDocuments((LiveData<List<DocumentModel>>) object, fieldId);
      case 1 :
        return onChangeOrderState((LiveData<OrderItemViewModel>) object, fieldId);
      default :
        return false;
    }
  }
  private boolean onChangeDocuments(LiveData<List<DocumentModel>> Documents, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeOrderState(LiveData<OrderItemViewModel> OrderState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 17 is the only id accepted; others return false.
    if (17 == variableId) {
      setViewModel((OrderDetailViewModel) variable);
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
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock so changes made during binding schedule another
    // pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel.selectedOrderItem.get()
    OrderItemViewModel viewModelSelectedOrderItemGet = null;
    // viewModel
    OrderDetailViewModel viewModel = this.viewModel;
    // CollectionUtil.isNullOrEmpty(viewModel.selectedOrderItem.get().documents.get())
    boolean viewModelSelectedOrderItemGetDocumentsIsNullOrEmpty = false;
    // viewModel.selectedOrderItem.get().documents.get()
    List<DocumentModel> viewModelSelectedOrderItemGetDocumentsGet = null;
    // viewModel.selectedOrderItem
    LiveData<OrderItemViewModel> viewModelSelectedOrderItem = null;
    // viewModel.selectedOrderItem.get().documents
    LiveData<List<DocumentModel>> viewModelSelectedOrderItemGetDocuments = null;

    // Any bit in 0xf rebuilds the whole chain, so a documents change also re-reads the selected
    // item.
    if ((dirtyFlags & 0xfL) != 0) {
        if (viewModel != null) {
          // read viewModel.selectedOrderItem
          viewModelSelectedOrderItem = viewModel.getSelectedOrderItem();
        }
        updateLiveDataRegistration(1, viewModelSelectedOrderItem);

        if (viewModelSelectedOrderItem != null) {
          // read viewModel.selectedOrderItem.get()
          viewModelSelectedOrderItemGet = viewModelSelectedOrderItem.getValue();
        }

        if (viewModelSelectedOrderItemGet != null) {
          // read viewModel.selectedOrderItem.get().documents
          viewModelSelectedOrderItemGetDocuments = viewModelSelectedOrderItemGet.getDocuments();
        }
        // Registered anew each pass with the current item's documents, so once another order is
        // selected the old item's list stops triggering rebinds; null, when no item is selected,
        // removes the observer.
        updateLiveDataRegistration(0, viewModelSelectedOrderItemGetDocuments);

        if (viewModelSelectedOrderItemGetDocuments != null) {
          // read viewModel.selectedOrderItem.get().documents.get()
          viewModelSelectedOrderItemGetDocumentsGet = viewModelSelectedOrderItemGetDocuments.getValue();
        }

        // read CollectionUtil.isNullOrEmpty(viewModel.selectedOrderItem.get().documents.get())
        viewModelSelectedOrderItemGetDocumentsIsNullOrEmpty = CollectionUtil.isNullOrEmpty(viewModelSelectedOrderItemGetDocumentsGet);
    }
    // batch finished
    if ((dirtyFlags & 0xfL) != 0) {
      // Example: a selected item with an empty list gives the recycler that empty list and passes
      // true for labelView; with no model every value is null and the check is also true.
      RecyclerViewBindings.bindModelsWithLayoutRes(this.ordersRecycler, viewModelSelectedOrderItemGetDocumentsGet, R.layout.item_attachment, RecyclerViewType.VERTICAL);
      BindingAdaptersKt.setVisibleOrGone(this.labelView, viewModelSelectedOrderItemGetDocumentsIsNullOrEmpty);
    }
  }
}
