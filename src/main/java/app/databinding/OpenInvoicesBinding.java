/*
 * Binds an open-invoices card to an InvoiceOverviewViewModel. Three LiveData sources of the view
 * model (load state, invoice list, invoice count) are observed in registration slots 0 to 2; each
 * change sets its own dirty bit, and executeBindings recomputes only the views fed by the set
 * bits. The invoice count decides which of the list and the empty-state container is shown and
 * what the footer reads. Taps on the title call requestReload, and the reload callback of the
 * loading status box calls refresh, both only while a view model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.CallbackListenerImpl;
import callback.ClickListener;
import app.loadingstate.LoadingState;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType;
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceModel;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.InvoiceOverviewViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusBoxLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import java.util.List;

public class OpenInvoicesBinding extends OverviewBinding2 implements CallbackListenerImpl.ChangeCallback, ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Four views found by id fill slots 6 to 9 of the ten-slot array from mapBindings.
        viewIdMap.put(ch.pelsanix.myPelsanix.R.id.openInvoicesTitle, 6);
        viewIdMap.put(ch.pelsanix.myPelsanix.R.id.noOpenInvoicesTitle, 7);
        viewIdMap.put(ch.pelsanix.myPelsanix.R.id.checkmark, 8);
        viewIdMap.put(ch.pelsanix.myPelsanix.R.id.noOpenInvoicesText, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;
    private final kotlin.jvm.functions.Function0<kotlin.Unit> invoiceListener;

    public OpenInvoicesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }
    private OpenInvoicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData registration slots used below: load state, invoices and
        // invoice count.
        super(bindingComponent, root, 3
            , (FontTextView) bindings[5]
            , (ImageView) bindings[8]
            , (RecyclerView) bindings[3]
            , (LoadingStatusBoxLayout) bindings[2]
            , (FontTextView) bindings[9]
            , (FontTextView) bindings[7]
            , (ConstraintLayout) bindings[4]
            , (FontTextView) bindings[1]
            , (FontTextView) bindings[6]
            );
        this.title.setTag(null);
        this.invoicesList.setTag(null);
        this.loadingStatus.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        this.footerLabel.setTag(null);
        setRootTag(root);
        // listeners
        invoiceListener = new CallbackListenerImpl(this, 1);
        clickListener = new ClickListener(this, 2);
        // invalidateAll sets only bit 0x10, which every mask in executeBindings contains, so the
        // first pass binds everything and attaches both listeners.
        invalidateAll();
    }
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 rather than OR-ing is enough, because bit 0x10 alone enters every
            // branch of executeBindings.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots passed to updateLiveDataRegistration in executeBindings,
        // and each maps to one dirty bit: 0x1, 0x2 or 0x4; only field id 0 of the source counts as
        // a change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((LiveData<LoadingState>) object, fieldId);
            case 1 :
                return onChangeInvoiceList((LiveData<java.util.List<InvoiceModel>>) object, fieldId);
            case 2 :
                return onChangeOpenCount((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(LiveData<LoadingState> Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInvoiceList(LiveData<java.util.List<InvoiceModel>> InvoiceList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeOpenCount(LiveData<Integer> OpenCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted; other ids return false and store nothing.
        if (27 == variableId) {
            setViewModel((InvoiceOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(InvoiceOverviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in the 0x19, 0x1a and 0x1c masks, so a new view model re-reads all three
            // LiveData sources and re-registers their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public final kotlin.Unit invokeCallback(int sourceId) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        InvoiceOverviewViewModel viewModel = this.viewModel;

        // The view model is read once into a local so the null check and the call see the same
        // object.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.refresh();
        }
        return null;
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        InvoiceOverviewViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.requestReload();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        InvoiceOverviewViewModel viewModel = this.viewModel;
        // viewModel.invoiceCount.getValue()
        Integer openCountF2 = null;
        // openCount.getValue() != null
        boolean openCountFJavaLangObjectNull;
        // openCount.getValue() == 0
        boolean openCountF0_1;
        // openCount.getValue() > 0
        boolean openCountF0;
        // "(" + openCount.getValue() + ")"
        String openCountF;
        // viewModel.loadState.getValue()
        LoadingState viewModelLoadStateF;
        // viewModel.invoices.getValue()
        java.util.List<InvoiceModel> viewModelInvoicesF;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Each mask is 0x10 | 0x8 | the source's own bit: 0x19 for load state, 0x1a for invoices,
        // 0x1c for count. A change to one LiveData, say the count (0x4), enters only its own
        // branch; the others fall to null defaults, which are never applied because the view
        // updates below use the same masks.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // viewModel.loadState
                LiveData<LoadingState> viewModelLoadState = null;

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.loadState
                    viewModelLoadState = viewModel.getLoadState();
                }
                // Passing null when no view model is set detaches the slot-0 observer from any
                // earlier LiveData.
                updateLiveDataRegistration(0, viewModelLoadState);

                // read viewModel.loadState.getValue()
                viewModelLoadStateF = viewModelLoadState != null ? viewModelLoadState.getValue() : null;
            } else {
                viewModelLoadStateF = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // viewModel.invoices
                LiveData<java.util.List<InvoiceModel>> viewModelInvoices = null;

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.invoices
                    viewModelInvoices = viewModel.getInvoices();
                }
                updateLiveDataRegistration(1, viewModelInvoices);

                // read viewModel.invoices.getValue()
                viewModelInvoicesF = viewModelInvoices != null ? viewModelInvoices.getValue() : null;
            } else {
                viewModelInvoicesF = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // viewModel.invoiceCount
                LiveData<Integer> viewModelInvoiceCount = null;

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.invoiceCount
                    viewModelInvoiceCount = viewModel.getInvoiceCount();
                }
                updateLiveDataRegistration(2, viewModelInvoiceCount);

                // read viewModel.invoiceCount.getValue()
                if (viewModelInvoiceCount != null) {
                    openCountF2 = viewModelInvoiceCount.getValue();
                }

                // The footer's visibility depends on the boxed value, so it is hidden while the
                // count is null even though safeUnbox below turns that null into 0.
                openCountFJavaLangObjectNull = (openCountF2) != (null);

                // read safeUnbox(openCount.getValue())
                int openCountInt = ViewDataBinding.safeUnbox(openCountF2);
                // read openCount.getValue() == 0
                openCountF0_1 = (openCountInt) == (0);
                // read openCount.getValue() > 0
                openCountF0 = (openCountInt) > (0);

                // read "(" + openCount.getValue()
                String openCountF3 = ("(") + (openCountInt);

                // read "(" + openCount.getValue() + ")"
                openCountF = openCountF3 + (")");
            } else {
                openCountF = null;
                openCountFJavaLangObjectNull = false;
                openCountF0 = false;
                openCountF0_1 = false;
            }
        } else {
            viewModelInvoicesF = null;
            openCountF = null;
            viewModelLoadStateF = null;
            openCountFJavaLangObjectNull = false;
            openCountF0 = false;
            openCountF0_1 = false;
        }
        // Listeners are attached only on the bit-0x10 pass, that is after invalidateAll, since
        // they never change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.title.setOnClickListener(this.clickListener);
            BindingAdaptersKt.bindReloadListener(this.loadingStatus, this.invoiceListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.invoicesList, openCountF0);
            BindingAdaptersKt.setVisibleOrGone(this.container, openCountF0_1);
            TextViewBindingAdapter.setText(this.footerLabel, openCountF);
            BindingAdaptersKt.setVisibleOrGone(this.footerLabel, openCountFJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The adapter is fed the raw list value, which is null when the view model or its
            // LiveData is missing; the item layout and vertical orientation are fixed here.
            RecyclerViewBindings.bindModelsWithLayoutRes(this.invoicesList, viewModelInvoicesF, ch.pelsanix.myPelsanix.R.layout.item_invoice_teaser, RecyclerViewType.VERTICAL);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The loading status box receives whatever state the load-state LiveData holds, or
            // null when nothing is bound.
            BindingAdaptersKt.setViewState(this.loadingStatus, viewModelLoadStateF);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadState
        flag 1 (0x2L): viewModel.invoices
        flag 2 (0x4L): viewModel.invoiceCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
