/*
 * Binds an InvoicesViewModel to an invoice detail screen. setViewModel stores the model.
 * executeBindings pulls four LiveData sources from it (the loading flag, the benefit, the
 * can-download flag and the alert) and registers them as local fields 0 to 3. It then formats
 * amounts, dates, the provider address and the insurance number and writes them into the views.
 * When a registered LiveData emits, onFieldChange sets that source's dirty bit, and the next pass
 * recomputes only the dependent views. Two ClickListener instances route button taps through
 * onClick to the view model's download methods. All of this state flows through mDirtyFlags, under
 * a lock on this.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.dravovex.AmountWithCurrency;
import app.dravovex.ServiceProvider;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.benefit.Benefit;
import app.benefit.Invoice;
import callback.ClickListener;
import app.partner.PartnerView;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.CircleProgressView;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import java.util.Date;

public class InvoiceDetailBinding extends InvoicesBinding2 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views located by id instead of by binding tag, each mapped to its slot (15 to 27) in the
     * 28-entry bindings array.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(ch.pelsanix.myPelsanix.R.id.benefitDetailScrollView, 15);
        viewIds.put(ch.pelsanix.myPelsanix.R.id.detailContainer, 16);
        viewIds.put(ch.pelsanix.myPelsanix.R.id.lerbLabel, 17);
        viewIds.put(ch.pelsanix.myPelsanix.R.id.lerbInvoiceNumberLabel, 18);
        viewIds.put(ch.pelsanix.myPelsanix.R.id.lerbInvoiceDateLabel, 19);
        viewIds.put(ch.pelsanix.myPelsanix.R.id.lerbInvoiceTreatmentDateLabel, 20);
        viewIds.put(ch.pelsanix.myPelsanix.R.id.pie_chart_left_guideline, 21);
        viewIds.put(ch.pelsanix.myPelsanix.R.id.pie_chart_right_guideline, 22);
        viewIds.put(ch.pelsanix.myPelsanix.R.id.costPelsanixLabel, 23);
        viewIds.put(ch.pelsanix.myPelsanix.R.id.costCustomerLabel, 24);
        viewIds.put(ch.pelsanix.myPelsanix.R.id.invoiceSeparator, 25);
        viewIds.put(ch.pelsanix.myPelsanix.R.id.totalAmountLabel, 26);
        viewIds.put(ch.pelsanix.myPelsanix.R.id.bottomSeparator, 27);
    }

    /**
     * Both listeners are created once in the constructor, with source ids 1 and 2; onClick
     * switches on that id to pick the view model call.
     */
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bits 0-3: observed LiveData 0-3, bit 4: view model, bit 5: full rebind
    private long mDirtyFlags = -1L;

    public InvoiceDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 28 slots: the root at 0, tagged views in 1 to 14 and id-mapped views in 15 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includes, viewIds));
    }

    private InvoiceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves the LiveData registration slots used in
        // executeBindings; one view argument is passed as null.
        super(bindingComponent, root, 4, (AlertBar) bindings[1], (androidx.core.widget.NestedScrollView) bindings[15], (CircleProgressView) bindings[8], (View) bindings[27], (FontButton) bindings[14], (FontButton) bindings[12], (FontTextView) bindings[10], (FontTextView) bindings[24], (FontTextView) bindings[9], (FontTextView) bindings[23], (androidx.constraintlayout.widget.ConstraintLayout) bindings[16], (FontTextView) bindings[3], (View) bindings[25], (FontTextView) bindings[4], (FontTextView) bindings[6], (FontTextView) bindings[19], (FontTextView) bindings[5], (FontTextView) bindings[18], (FontTextView) bindings[7], (FontTextView) bindings[20], (FontTextView) bindings[17], (FontTextView) bindings[2], (Guideline) bindings[21], null, (Guideline) bindings[22], (ProgressBar) bindings[13], (FontTextView) bindings[11], (FontTextView) bindings[26]);
        // The binding tags used by mapBindings are cleared on the bound views.
        this.alertBar.setTag(null);
        this.progressView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.headerText.setTag(null);
        this.dateText.setTag(null);
        this.noteText.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.footerText.setTag(null);
        this.infoText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.totalText.setTag(null);
        this.loadingBar.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);

        // The listeners must exist before executeBindings runs, because that method, which
        // invalidateAll schedules, attaches them under bit 0x20.
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x20, which every mask tested in executeBindings includes, so a full
            // pass recomputes and rewrites everything, including the click listeners.
            this.mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is loading, 1 the
        // benefit, 2 can-download and 3 the alert. Returning true makes the framework schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeLoadingFlag((LiveData<Boolean>) object, fieldId);

            case 1:
                return this.onChangeInvoiceDetail((androidx.lifecycle.LiveData<Benefit>) object, fieldId);

            case 2:
                return this.onChangeSecondFlag((LiveData<Boolean>) object, fieldId);

            case 3:
                return this.onChangeAlertBar((androidx.lifecycle.LiveData<AlertBar.AlertState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingFlag(LiveData<Boolean> object, int fieldId) {
        // Only fieldId 0 counts as a change; bit 0x1 makes the next pass redo the
        // loading-dependent views.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInvoiceDetail(androidx.lifecycle.LiveData<Benefit> object, int fieldId) {
        // Bit 0x2 marks the benefit and everything formatted from it for recomputation.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondFlag(LiveData<Boolean> object, int fieldId) {
        // Bit 0x4 drives the secondary button's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAlertBar(androidx.lifecycle.LiveData<AlertBar.AlertState> object, int fieldId) {
        // Bit 0x8 redoes the alert bar.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is handled; other ids return false.
        if (27 == variableId) {
            setViewModel((InvoicesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(InvoicesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is enough here, because each LiveData sub-mask in executeBindings includes
            // it, so a new model re-fetches and re-registers all four sources.
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // The model is read at click time, so a tap while it is null does nothing.
                InvoicesViewModel viewModel = InvoiceDetailBinding.this.mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Source 1 is the listener attached to secondaryButton.
                    viewModel.onDownloadClicked();
                }
                break;
            }
            case 2: {
                InvoicesViewModel viewModel = InvoiceDetailBinding.this.mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Source 2 is the listener attached to primaryButton.
                    viewModel.requestDownload();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; emissions during this pass set fresh bits and
            // schedule another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InvoicesViewModel viewModel = this.mViewModel;
        boolean notLoading = false;
        boolean loading = false;
        boolean canDownload = false;
        AlertBar.AlertState alertState = null;
        Float percentage = null;
        String customerAmountText = null;
        String insurerAmountText = null;
        String totalAmountText = null;
        String legalValue = null;
        String invoiceDateText = null;
        String serviceDateRangeText = null;
        String providerAddressText = null;
        String insuranceNumberText = null;
        String firstName = null;

        // Outer guard over all six bits. Each inner block re-fetches one LiveData only when its
        // own bit, the model bit or the full-rebind bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> loadingData = null;
                if (viewModel != null) {
                    loadingData = viewModel.getLoading();
                }
                // Re-registering slot 0 on every pass moves observation to the current model's
                // LiveData, or drops it when that LiveData is null.
                updateLiveDataRegistration(0, loadingData);
                Boolean loadingValue = null;
                if (loadingData != null) {
                    loadingValue = loadingData.getValue();
                }
                // safeUnbox turns null into false, so before the first emission loading is false
                // and notLoading is true.
                loading = ViewDataBinding.safeUnbox(loadingValue);
                notLoading = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(loadingValue));
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Benefit> benefitData = null;
                if (viewModel != null) {
                    benefitData = viewModel.getBenefit();
                }
                updateLiveDataRegistration(1, benefitData);
                Benefit benefit = null;
                if (benefitData != null) {
                    benefit = benefitData.getValue();
                }
                AmountWithCurrency customerAmount = null;
                AmountWithCurrency insurerAmount = null;
                AmountWithCurrency totalAmount = null;
                Invoice invoice = null;
                // With no benefit, the amounts, percentage, invoice number and invoice all stay
                // null, and the formatters receive nulls.
                if (benefit != null) {
                    customerAmount = benefit.getSharedCost();
                    percentage = benefit.getCustomerPercentage();
                    legalValue = benefit.getInvoiceNumber();
                    invoice = benefit.getInvoice();
                    // The insurer share comes from remainingAmount() rather than from a stored
                    // getter.
                    insurerAmount = benefit.remainingAmount();
                    totalAmount = benefit.getTotalAmount();
                }
                customerAmountText = TextFormatter.formatAmountWithCurrency(customerAmount);
                insurerAmountText = TextFormatter.formatAmountWithCurrency(insurerAmount);
                totalAmountText = TextFormatter.formatAmountWithCurrency(totalAmount);
                Date invoiceDate = null;
                Date serviceDateTo = null;
                Date serviceDateFrom = null;
                ServiceProvider serviceProvider = null;
                PartnerView partner = null;
                if (invoice != null) {
                    invoiceDate = invoice.getInvoiceDate();
                    serviceDateTo = invoice.getServiceDate();
                    serviceDateFrom = invoice.getBehandlungsbeginn();
                    serviceProvider = invoice.getProvider();
                    partner = invoice.getPartner();
                }
                // Both date texts use the dd.MM.yyyy pattern; the range starts at
                // getBehandlungsbeginn() and ends at getServiceDate().
                invoiceDateText = TextFormatter.formatDateLocalized(invoiceDate, "dd.MM.yyyy");
                serviceDateRangeText = TextFormatter.dateRangeText(serviceDateFrom, serviceDateTo, "dd.MM.yyyy");
                // The provider address formatter needs a Context, which is taken from the root
                // view.
                providerAddressText = TextFormatter.providerAddressText(InvoiceDetailBinding.this.getRoot().getContext(), serviceProvider);
                String insuranceNumber = null;
                if (partner != null) {
                    insuranceNumber = partner.getPartnerNr();
                    firstName = partner.getVorname();
                }
                // The string resource takes the partner number as its format argument; with no
                // partner, the argument is null.
                insuranceNumberText = InvoiceDetailBinding.this.noteText.getResources().getString(ch.pelsanix.myPelsanix.R.string.leistung_versicherung_nr, insuranceNumber);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<Boolean> canDownloadData = null;
                if (viewModel != null) {
                    canDownloadData = viewModel.getCanDownload();
                }
                updateLiveDataRegistration(2, canDownloadData);
                // A missing LiveData or a null value unboxes to false, which hides the secondary
                // button.
                canDownload = ViewDataBinding.safeUnbox(canDownloadData != null ? canDownloadData.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<AlertBar.AlertState> viewModelAlert = null;
                if (viewModel != null) {
                    viewModelAlert = viewModel.getAlert();
                }
                updateLiveDataRegistration(3, viewModelAlert);
                // alertState stays null when there is no alert LiveData, so setAlertState then
                // receives null.
                if (viewModelAlert != null) {
                    alertState = viewModelAlert.getValue();
                }
            }
        }
        // View updates follow, each gated by the same mask as the value it writes, so unchanged
        // views are skipped.
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdaptersKt.setAlertState(this.alertBar, alertState);
        }
        // The progress percentage and all nine texts come from the benefit, so they refresh
        // together whenever it emits.
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdaptersKt.setProgressPercentage(this.progressView, percentage);
            TextViewBindingAdapter.setText(this.headerText, insurerAmountText);
            TextViewBindingAdapter.setText(this.dateText, customerAmountText);
            TextViewBindingAdapter.setText(this.noteText, insuranceNumberText);
            TextViewBindingAdapter.setText(this.labelText, providerAddressText);
            TextViewBindingAdapter.setText(this.valueText, invoiceDateText);
            TextViewBindingAdapter.setText(this.footerText, legalValue);
            TextViewBindingAdapter.setText(this.infoText, serviceDateRangeText);
            TextViewBindingAdapter.setText(this.totalText, firstName);
            TextViewBindingAdapter.setText(this.errorText, totalAmountText);
        }
        // Listeners are attached only on a full rebind: primaryButton gets source 2
        // (requestDownload) and secondaryButton gets source 1 (onDownloadClicked).
        if ((dirtyFlags & 0x20L) != 0) {
            this.primaryButton.setOnClickListener(this.secondClickListener);
            this.secondaryButton.setOnClickListener(this.firstClickListener);
        }
        // While loading, the secondary button is disabled and the loading bar is shown.
        if ((dirtyFlags & 0x31L) != 0) {
            this.secondaryButton.setEnabled(notLoading);
            BindingAdaptersKt.setVisibleOrGone(this.loadingBar, loading);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Visibility follows the can-download flag separately from the enabled state above, so
            // the button can be visible but disabled while loading.
            BindingAdaptersKt.setVisibleOrGone(this.secondaryButton, canDownload);
        }
    }
}
