/*
 * Binds an order detail screen that shows accident-update header text and a list of attached
 * documents. The view model and the header arrive through setVariable or their setters, and each
 * one sets its own dirty bit and requests a rebind. LiveData changes arrive through onFieldChange
 * and set bits 0x1 or 0x2. executeBindings then takes a snapshot of the bits, clears them and runs
 * only the blocks whose masks they hit. The documents block walks from the view model to the
 * selected order item to its documents LiveData; the header block reads the payload's names and
 * valid-from date.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ch.pelsanix.mobile.myhelsana.binding.OrderModelAccessors;
import ch.pelsanix.mobile.myhelsana.data.auftrag.AccidentUpdateOrderPayloadSchema;
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel;
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import app.order.AccidentUpdateOrderWrapper;

import java.util.Date;
import java.util.List;

public class AccidentOrderDocumentsBinding extends OrdersBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only txtDescription is looked up by id; mapBindings places it at index 6, which the
        // constructor passes as the second FontTextView argument to the parent.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.txtDescription, 6);
    }
    // views
    private final LinearLayout layoutRoot;

    public AccidentOrderDocumentsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots are mapped, indices 0 to 6, with the root LinearLayout at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AccidentOrderDocumentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[5]
            , (FontTextView) bindings[4]
            , (FontTextView) bindings[6]
            , (FontTextView) bindings[3]
            , (FontTextView) bindings[1]
            , (FontTextView) bindings[2]
            );
        this.recyclerView.setTag(null);
        this.firstText.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x10, which is part of both the 0x17 and 0x18 masks, so the first
        // pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because 0x10 alone already selects every block
                // in executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 17 carries the order view model and 19 the header; any other id returns
        // false so the caller knows it was not used.
        if (17 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel) variable);
        }
        else if (19 == variableId) {
            setHeader((AccidentUpdateOrderWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies only in mask 0x17, so a new view model re-reads the documents chain
            // while the header block (mask 0x18) is skipped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setHeader(AccidentUpdateOrderWrapper Header) {
        this.header = Header;
        synchronized(this) {
            // Bit 0x8 lies only in mask 0x18, so setting a header refreshes the three header texts
            // and leaves the document list untouched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the documents LiveData and 1 the selected order item LiveData, matching
        // the ids passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onDocumentsChanged((androidx.lifecycle.LiveData<List<DocumentModel>>) object, fieldId);
            case 1 :
                return onOrderStateChanged((androidx.lifecycle.LiveData<OrderItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onDocumentsChanged(androidx.lifecycle.LiveData<List<DocumentModel>> Documents, int fieldId) {
        switch (fieldId) {
            // Field id 0 is what a LiveData value change reports; returning true asks the
            // framework to rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onOrderStateChanged(androidx.lifecycle.LiveData<OrderItemViewModel> OrderState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2 is in mask 0x17, so a new selected item re-reads its documents
                    // LiveData and moves the registration for local field 0 to it.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by setters or observers during this
            // pass survive for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel viewModel = this.viewModel;
        boolean viewModelDocumentsIsNotNullEmptyJavaLangBooleanFalse = false;
        LiveData<OrderItemViewModel> viewModelOrderState = null;
        LiveData<List<DocumentModel>> viewModelDocuments = null;
        List<DocumentModel> viewModelDocumentsGetValue = null;
        OrderItemViewModel viewModelOrderStateGetValue = null;
        AccidentUpdateOrderWrapper header = this.header;
        String headerPayloadVorname = null;
        String headerPayloadName = null;
        String headerPayloadGetVersicherterName = null;
        AccidentUpdateOrderPayloadSchema headerPayload = null;
        Date headerPayloadValidFrom = null;
        String orderTextJavaLangStringGermanSWabsenderPSZInHeaderPayloadJavaLangStringDTextJavaLangString = null;

        if ((dirtyFlags & 0x17L) != 0) {

            if (viewModel != null) {
                // read viewModel.orderState
                viewModelOrderState = viewModel.getSelectedOrderItem();
            }
            // The registration happens before the value is read, so a null view model still drops
            // the previous observation of the selected item.
            updateLiveDataRegistration(1, viewModelOrderState);

            if (viewModelOrderState != null) {
                // read viewModel.orderState.getValue()
                viewModelOrderStateGetValue = viewModelOrderState.getValue();
            }
            if (viewModelOrderStateGetValue != null) {
                // read viewModel.orderState.getValue().documents
                viewModelDocuments = viewModelOrderStateGetValue.getDocuments();
            }
            // Re-registered on every pass of this block because the documents LiveData hangs off
            // the current order item and may be a different instance.
            updateLiveDataRegistration(0, viewModelDocuments);

            if (viewModelDocuments != null) {
                // read viewModel.orderState.getValue().documents.getValue()
                viewModelDocumentsGetValue = viewModelDocuments.getValue();
            }

            // Worked cases: a null list gives false here and true after the negation below, so the
            // views stay visible; an empty list gives true then false and hides them; a list of 3
            // gives false then true.
            viewModelDocumentsIsNotNullEmptyJavaLangBooleanFalse = ((viewModelDocumentsGetValue) != null) ? viewModelDocumentsGetValue.isEmpty() : false;

            viewModelDocumentsIsNotNullEmptyJavaLangBooleanFalse = !viewModelDocumentsIsNotNullEmptyJavaLangBooleanFalse;
        }
        if ((dirtyFlags & 0x18L) != 0) {

            if (header != null) {
                // read header.payload
                headerPayload = header.getPayload();
            }

            if (headerPayload != null) {
                // read header.payload.vorname
                headerPayloadVorname = headerPayload.getVorname();
                // read header.payload.validFrom
                headerPayloadValidFrom = headerPayload.getValidFrom();
                // read header.payload.name
                headerPayloadName = headerPayload.getName();
            }

            // Both helpers receive nulls when the header or payload is null, and they decide what
            // null produces.
            orderTextJavaLangStringGermanSWabsenderPSZInHeaderPayloadJavaLangStringDTextJavaLangString = TextFormatter.formatDefaultDate(headerPayloadValidFrom);
            headerPayloadGetVersicherterName = OrderModelAccessors.joinName(headerPayloadVorname, headerPayloadName);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // The recycler and firstText take the same flag, so they show or hide together; the
            // list is bound with the item_attachment row layout in a vertical arrangement.
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisible(this.recyclerView, viewModelDocumentsIsNotNullEmptyJavaLangBooleanFalse);
            ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings.bindModelsWithLayoutRes(this.recyclerView, viewModelDocumentsGetValue, ch.pelsanix.myPelsanix.R.layout.item_attachment, ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType.VERTICAL);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisible(this.firstText, viewModelDocumentsIsNotNullEmptyJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.thirdText, headerPayloadGetVersicherterName);
            // The whole payload, possibly null, goes to bindAccidentUpdate, which builds the
            // content of fourthText itself.
            ch.pelsanix.mobile.myhelsana.binding.OrderTextBindings.bindAccidentUpdate(this.fourthText, headerPayload);
            TextViewBindingAdapter.setText(this.fifthText, orderTextJavaLangStringGermanSWabsenderPSZInHeaderPayloadJavaLangStringDTextJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.orderState.getValue().documents
        flag 1 (0x2L): viewModel.orderState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): header
        flag 4 (0x10L): null
    flag mapping end*/
}
