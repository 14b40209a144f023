/*
 * Binds an OrderDetailViewModel onto a vertical list. The documents of the currently selected
 * order item go to RecyclerViewBindings.bindModelsWithLayoutRes with the item_attachment row
 * layout. The data comes through two chained LiveData: the model's selectedOrderItem in slot 1 and
 * that item's documents in slot 0. A change in either, a new model, or invalidateAll sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then walks the chain from the model down to
 * the document list and re-registers both slots as it goes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class OrderAttachmentsBinding2 extends OrderListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // attachmentLabel is located by resource id and placed at index 2 of the mapped array.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.attachmentLabel, 2);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public OrderAttachmentsBinding2(DataBindingComponent bindingComponent, View root) {
        // Three mapped views: the root LinearLayout at 0, the RecyclerView at 1 and the label at
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }
    private OrderAttachmentsBinding2(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two observable slots, for the selected-item LiveData and its documents LiveData.
        super(bindingComponent, root, 2
                , (FontTextView) bindings[2]
                , (RecyclerView) bindings[1]
                );
        this.listView.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone marks a full rebind; it lies inside the 0xf mask, as do the other
                // three bits.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            // Only id 17 is accepted; other ids return false.
            setViewModel((OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes executeBindings fetch selectedOrderItem from the new model and move
            // both registrations to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the documents LiveData and slot 1 the selected-item LiveData, each setting its
        // own bit; both bits lead to the same full walk of the chain.
        switch (localFieldId) {
            case 0 :
                return onDocumentsChanged((androidx.lifecycle.LiveData<java.util.List<ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel>>) object, fieldId);
            case 1 :
                return onOrderDocumentsStateChanged((androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onDocumentsChanged(androidx.lifecycle.LiveData<java.util.List<ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel>> Documents, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOrderDocumentsStateChanged(androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel> OrderDocumentsState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so changes that land during this pass
            // stay set for the next one.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel> viewModelSelectedOrderItem = null;
        androidx.lifecycle.LiveData<java.util.List<ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel>> viewModelSelectedOrderItemValueDocuments = null;
        ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel viewModelSelectedOrderItemValue = null;
        ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel viewModel = this.viewModel;
        java.util.List<ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel> viewModelSelectedOrderItemValueDocumentsGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModel != null ? viewModel.selectedOrderItem : null
                viewModelSelectedOrderItem = ((viewModel) != (null)) ? (viewModel.getSelectedOrderItem()) : (null);
                // Registering slot 1 before reading its value keeps the selected item observed
                // even while its value is null.
                updateLiveDataRegistration(1, viewModelSelectedOrderItem);


                // read viewModel.selectedOrderItem.getValue()
                viewModelSelectedOrderItemValue = (viewModelSelectedOrderItem != null) ? viewModelSelectedOrderItem.getValue() : null;


                // read viewModel.selectedOrderItem.getValue().documents
                viewModelSelectedOrderItemValueDocuments = (viewModelSelectedOrderItemValue != null) ? viewModelSelectedOrderItemValue.getDocuments() : null;
                // When the selected item changes, this call moves slot 0 from the old item's
                // documents to the new one's; if the item or its documents are null, null is
                // passed and the earlier slot 0 observer is dropped. For example, selecting
                // another item fires slot 1 and sets bit 0x2, and this pass then reads and
                // observes the new item's documents.
                updateLiveDataRegistration(0, viewModelSelectedOrderItemValueDocuments);


                // read viewModel.selectedOrderItem.getValue().documents.getValue()
                viewModelSelectedOrderItemValueDocumentsGetValue = (viewModelSelectedOrderItemValueDocuments != null) ? viewModelSelectedOrderItemValueDocuments.getValue() : null;
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The list is bound on every dirty pass, with a null list when any link in the chain
            // is null.
            ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings.bindModelsWithLayoutRes(this.listView, viewModelSelectedOrderItemValueDocumentsGetValue, ch.pelsanix.myPelsanix.R.layout.item_attachment, ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType.VERTICAL);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
