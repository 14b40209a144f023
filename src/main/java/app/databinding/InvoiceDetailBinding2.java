/*
 * Binds an InvoiceDetailViewModel to an invoice detail screen: dates, number, status text and
 * icon, amount, a loading-state layout, a progress bar and two buttons. Three LiveData sources
 * (invoice model, UI state, loading) are observed in local slots 0–2. Each of their changes, and
 * each setViewModel call, sets one bit in dirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits and updates only the view groups whose mask intersects them. Button
 * clicks go through two ClickListener instances back to onClick, which forwards them to the view
 * model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.faktura.enumeration.Status;
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceDetailViewModel;
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceModel;
import ch.pelsanix.mobile.myhelsana.main.shared.MoneyView;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import invoice.Invoice;
import app.loadingstate.LoadingState;
import app.dravovex.AmountWithCurrency;

import java.util.Date;

public class InvoiceDetailBinding2 extends InvoicesBinding4 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These views are found by id rather than by binding tag. Indices 11–16 go to the base
        // class, but nothing here writes to them.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.scrollView, 11);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.labelCreatedAt, 12);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.labelInvoiceNo, 13);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.labelDueDate, 14);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.labelStatus, 15);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.totalLabel, 16);
    }

    /**
     * Bits: 0x1 invoice model, 0x2 UI state, 0x4 loading, 0x8 view model, 0x10 full invalidation.
     * The field starts at -1 (all bits set) until the constructor's invalidateAll replaces it with
     * 0x10.
     */
    private long dirtyFlags = -1;
    /**
     * Taken from index 9 and held only here; the loading value toggles its visibility.
     */
    private final ProgressBar progressBar;
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;

    public InvoiceDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private InvoiceDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 3 matches the three LiveData slots. Each cast index is the slot
        // mapBindings filled for that view.
        super(bindingComponent, root, 3, (FontButton) bindings[10], (FontButton) bindings[8],
                (ImageView) bindings[5], (FontTextView) bindings[2], (FontTextView) bindings[4], (FontTextView) bindings[3], (FontTextView) bindings[6], (FontTextView) bindings[12],
                (FontTextView) bindings[14], (FontTextView) bindings[13], (FontTextView) bindings[15], (LoadingStatusLayout) bindings[1], (NestedScrollView) bindings[11],
                (SwipeRefreshLayout) bindings[0], (MoneyView) bindings[7], (FontTextView) bindings[16]);
        // Clears the binding tags on the views that mapBindings located.
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        imageView.setTag(null);
        secondaryStatusLabel.setTag(null);
        primaryDescriptionLabel.setTag(null);
        secondaryDescriptionLabel.setTag(null);
        primaryStatusLabel.setTag(null);
        loadingStatus.setTag(null);
        progressBar = (ProgressBar) bindings[9];
        progressBar.setTag(null);
        refreshLayout.setTag(null);
        moneyView.setTag(null);
        setRootTag(root);
        // The source ids tell onClick which button fired: 2 for the primary button, 1 for the
        // secondary.
        primaryClickListener = new ClickListener(this, 2);
        secondaryClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 intersects every mask in executeBindings, so a full invalidation recomputes all
            // views and attaches the click listeners.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. fieldId 0 means the
        // LiveData value itself changed; any other fieldId is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((androidx.lifecycle.LiveData<InvoiceModel>) observable, fieldId);
            case 1:
                // Slot 1 holds the LoadingState (UI state) LiveData and maps to bit 0x2.
                return onChangeInvoice((androidx.lifecycle.LiveData<LoadingState>) observable, fieldId);
            case 2:
                return onChangeLoading((androidx.lifecycle.LiveData<Boolean>) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(androidx.lifecycle.LiveData<InvoiceModel> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInvoice(androidx.lifecycle.LiveData<LoadingState> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 27 is the variable id for viewModel. Any other id is rejected by returning false.
        if (27 == variableId) {
            setViewModel((InvoiceDetailViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(InvoiceDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Notifies listeners that variable 27 changed and then schedules executeBindings. Bit 0x8
        // makes every group that reads the view model re-read its LiveData sources.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Secondary button (source 1) opens the selected document. A click while no view
                // model is set does nothing.
                InvoiceDetailViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openSelectedDocument();
                }
                break;
            }
            case 2: {
                // Primary button (source 2) emits the selected invoice, again only when a view
                // model is set.
                InvoiceDetailViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.emitSelectedInvoice();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // updated therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InvoiceModel viewModelInvoiceGetValue = null;
        Boolean viewModelLoadingGetValue = null;
        String invoiceCreatedAtFormatted = null;
        String invoiceDueDateFormatted = null;
        Date invoiceCreatedAt = null;
        Date invoiceDueDate = null;
        InvoiceDetailViewModel viewModel = this.viewModel;
        AmountWithCurrency invoiceAmount = null;
        String invoiceNumber = null;
        LoadingState viewModelInvoiceStateGetValue = null;
        String statusText = null;
        Status invoiceStatus = null;
        Invoice invoice = null;
        boolean viewModelLoadingSafeUnbox = false;
        boolean viewModelLoadingGetValue2 = false;
        LiveData<InvoiceModel> viewModelInvoice = null;
        LiveData<Boolean> viewModelLoading = null;
        LiveData<LoadingState> viewModelInvoiceState = null;

        if ((dirtyFlags & 0x1fl) != 0) {

            // 0x1d covers the invoice model, loading, view model and full-rebind bits, so a
            // UI-state change alone (0x2) skips this block.
            if ((dirtyFlags & 0x1dl) != 0) {

                if (viewModel != null) {
                    // read viewModel.invoice
                    viewModelInvoice = viewModel.getInvoiceModel();
                }
                // Registers the current LiveData, or null, in slot 0. This replaces any earlier
                // registration there, so switching view models stops updates from the old one.
                updateLiveDataRegistration(0, viewModelInvoice);

                if (viewModelInvoice != null) {
                    // read viewModel.invoice.getValue()
                    viewModelInvoiceGetValue = viewModelInvoice.getValue();
                }

                // 0x19 leaves out the loading bit. For example, dirtyFlags 0x4 passes 0x1d but not
                // 0x19, so only the secondary button and the progress bar are updated.
                if ((dirtyFlags & 0x19l) != 0) {

                    if (viewModelInvoiceGetValue != null) {
                        invoice = viewModelInvoiceGetValue.getFaktura();
                    }

                    // With no model value or no invoice, all five fields stay null and are passed
                    // on as null.
                    if (invoice != null) {
                        invoiceCreatedAt = invoice.getInvoiceDate();
                        invoiceDueDate = invoice.getDueDate();
                        invoiceStatus = invoice.getStatus();
                        invoiceNumber = invoice.getInvoiceNumber();
                        invoiceAmount = invoice.getAmount();
                    }

                    invoiceCreatedAtFormatted = TextFormatter.formatDate(invoiceCreatedAt, "dd.MM.yyyy");
                    invoiceDueDateFormatted = TextFormatter.formatDate(invoiceDueDate, "dd.MM.yyyy");
                    statusText = TextFormatter.invoiceStatusLabel(getRoot().getContext(), invoiceStatus);
                }

                // The loading LiveData comes from the current invoice model value. It is therefore
                // re-registered in slot 2 whenever that value or the view model changes.
                if (viewModelInvoiceGetValue != null) {
                    // read viewModel.invoice.value.loading
                    viewModelLoading = viewModelInvoiceGetValue.getLoading();
                }
                updateLiveDataRegistration(2, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }

                // safeUnbox turns a null Boolean into false. With no loading source, the progress
                // bar is hidden and the secondary button is enabled.
                viewModelLoadingSafeUnbox = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                // read !loading
                viewModelLoadingGetValue2 = !viewModelLoadingSafeUnbox;
            }
            // 0x1a covers the UI-state, view model and full-rebind bits.
            if ((dirtyFlags & 0x1al) != 0) {

                if (viewModel != null) {
                    // read viewModel.invoiceState
                    viewModelInvoiceState = viewModel.getUiState();
                }
                updateLiveDataRegistration(1, viewModelInvoiceState);

                if (viewModelInvoiceState != null) {
                    // read viewModel.invoiceState.getValue()
                    viewModelInvoiceStateGetValue = viewModelInvoiceState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x10l) != 0) {
            // Listeners are attached only on a full invalidation (0x10), which the constructor
            // triggers once.
            this.primaryButton.setOnClickListener(primaryClickListener);
            this.secondaryButton.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x1dl) != 0) {
            // The secondary button is disabled while loading is true, the same value that shows
            // the progress bar.
            this.secondaryButton.setEnabled(viewModelLoadingGetValue2);
            BindingAdaptersKt.setVisible(this.progressBar, viewModelLoadingSafeUnbox);
        }
        if ((dirtyFlags & 0x19l) != 0) {
            BindingAdaptersKt.setInvoiceStatusIcon(this.imageView, invoiceStatus);
            // secondaryStatusLabel gets the created date and primaryDescriptionLabel the due date, both formatted as
            // dd.MM.yyyy.
            TextViewBindingAdapter.setText(this.secondaryStatusLabel, invoiceCreatedAtFormatted);
            TextViewBindingAdapter.setText(this.primaryDescriptionLabel, invoiceDueDateFormatted);
            TextViewBindingAdapter.setText(this.secondaryDescriptionLabel, invoiceNumber);
            TextViewBindingAdapter.setText(this.primaryStatusLabel, statusText);
            BindingAdaptersKt.setMoneyValue(this.moneyView, invoiceAmount);
        }
        if ((dirtyFlags & 0x1al) != 0) {
            // Receives the UI state's current value, which is null when the view model or its
            // LiveData is missing.
            BindingAdaptersKt.setViewState(this.loadingStatus, viewModelInvoiceStateGetValue);
        }
    }
}
