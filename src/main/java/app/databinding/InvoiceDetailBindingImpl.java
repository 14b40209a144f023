/*
 * Fills an invoice detail screen from an InvoicesViewModel, which exposes four LiveData values: a
 * loading flag, a Benefit with its Invoice and partner, a download flag and an alert state.
 * Changes to those LiveData arrive in onFieldChange and set one dirty bit each; setViewModel sets
 * 0x10 and invalidateAll sets 0x20. executeBindings takes the pending bits and re-reads and
 * re-observes only the affected LiveData. It then formats Benefit and Invoice fields through
 * TextFormatter and writes them to the views. Two buttons route clicks through ClickListener back
 * into onClick, which forwards them to whatever view model is current at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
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

import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.CircleProgressView;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import java.util.Date;

/**
 * Implementing ClickListener.ClickHandler lets both button listeners share one onClick, which
 * tells them apart by source id.
 */
public class InvoiceDetailBindingImpl extends InvoicesBinding2 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views listed here are located by id rather than by binding tag; their slots, 15 to 27,
        // follow the root in slot 0 and the bound views in slots 1 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.benefitDetailScrollView, 15);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.detailContainer, 16);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lerbLabel, 17);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lerbInvoiceNumberLabel, 18);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lerbInvoiceDateLabel, 19);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lerbInvoiceTreatmentDateLabel, 20);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.pie_chart_right_guideline, 21);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.pie_chart_legend_left_guideline, 22);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.costPelsanixLabel, 23);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.costCustomerLabel, 24);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.invoiceSeparator, 25);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.totalAmountLabel, 26);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.bottomSeparator, 27);
    }
    /**
     * Bits: 0x1 getLoading, 0x2 getBenefit, 0x4 getCanDownload, 0x8 getAlert, 0x10 view model
     * replaced, 0x20 full rebind; the starting value of -1 keeps hasPendingBindings true until the
     * first pass.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    /**
     * Listener for primaryButton, created with source id 2.
     */
    private final View.OnClickListener firstClickListener;
    /**
     * Listener for secondaryButton, created with source id 1.
     */
    private final View.OnClickListener secondClickListener;

    public InvoiceDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 28 slots: 0 is the root ConstraintLayout, 1 to 14 are the bound views and 15 to 27 are
        // the views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private InvoiceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local field ids, one per observed LiveData, matching cases 0 to 3 of onFieldChange;
        // the order of the casts fixes which slot fills which superclass field.
        super(bindingComponent, root, 4
                ,(AlertBar) bindings[1]
                ,(NestedScrollView) bindings[15]
                ,(CircleProgressView) bindings[8]
                ,(View) bindings[27]
                ,(FontButton) bindings[14]
                ,(FontButton) bindings[12]
                ,(FontTextView) bindings[10]
                ,(FontTextView) bindings[24]
                ,(FontTextView) bindings[9]
                ,(FontTextView) bindings[23]
                ,(ConstraintLayout) bindings[16]
                ,(FontTextView) bindings[3]
                ,(View) bindings[25]
                ,(FontTextView) bindings[4]
                ,(FontTextView) bindings[6]
                ,(FontTextView) bindings[19]
                ,(FontTextView) bindings[5]
                ,(FontTextView) bindings[18]
                ,(FontTextView) bindings[7]
                ,(FontTextView) bindings[20]
                ,(FontTextView) bindings[17]
                ,(FontTextView) bindings[2]
                ,null
                ,(Guideline) bindings[22]
                ,(Guideline) bindings[21]
                ,(ProgressBar) bindings[13]
                ,(FontTextView) bindings[11]
                ,(FontTextView) bindings[26]
        );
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
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.totalText.setTag(null);
        this.loadingBar.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // The ids given here are the sourceId values onClick switches on: 2 leads to
        // requestDownload, 1 to onDownloadClicked.
        this.firstClickListener = new ClickListener(this, 2);
        this.secondClickListener = new ClickListener(this, 1);
        // The full-rebind bit set here is the only bit under which executeBindings attaches these
        // two listeners.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask of executeBindings, so this one bit reruns every block,
            // including the listener setup that no other bit reaches.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 loading, 1 benefit, 2
        // can-download, 3 alert; returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeInvoiceDetail((androidx.lifecycle.LiveData<Benefit>) object, fieldId);
            case 2 :
                return onChangeHasInvoices((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeAlertBar((androidx.lifecycle.LiveData<AlertBar.AlertState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(LiveData<Boolean> liveData, int fieldId) {
        // Only the whole-object change id 0 marks the field dirty; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInvoiceDetail(androidx.lifecycle.LiveData<Benefit> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasInvoices(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlertBar(androidx.lifecycle.LiveData<AlertBar.AlertState> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the id of the viewModel variable
        if (27 == variableId) {
            setViewModel((InvoicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(InvoicesViewModel ViewModel) {
        // 0x10 is in the four data masks but not in 0x20, so a new model re-reads and re-observes
        // all LiveData while the click listeners stay attached; they read mViewModel at click
        // time.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding's viewModel property about the change, using the id
        // setVariable accepts.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // mViewModel is read at click time, so a click before a model is set, or after it is set
        // to null, does nothing. Example: tapping secondaryButton calls back with id 1 and reaches
        // onDownloadClicked.
        switch(sourceId) {
            case 1: {
                InvoicesViewModel viewModel = this.mViewModel;
                boolean viewModelNonNull = (viewModel != null);
                if (viewModelNonNull) {
                    viewModel.onDownloadClicked();
                }
                break;
            }
            case 2: {
                InvoicesViewModel viewModel = this.mViewModel;
                boolean viewModelNonNull1 = (viewModel != null);
                if (viewModelNonNull1) {
                    viewModel.requestDownload();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset share one lock, so a change reported while views are being written
        // leaves a new bit and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvoicesViewModel viewModel = this.mViewModel;
        LiveData<Boolean> loading = null;
        Boolean loadingValue = null;
        boolean isLoading = false;
        boolean notLoading = false;
        LiveData benefitData = null;
        Benefit benefit = null;
        AmountWithCurrency remainingAmount = null;
        AmountWithCurrency sharedCost = null;
        AmountWithCurrency totalAmount = null;
        Float customerPercentage = null;
        String invoiceNumber = null;
        Invoice invoice = null;
        String remainingAmountText = null;
        String sharedCostText = null;
        String totalAmountText = null;
        Date invoiceDate = null;
        Date serviceDate = null;
        Date treatmentDate = null;
        ServiceProvider provider = null;
        PartnerView partner = null;
        String invoiceDateText = null;
        String treatmentPeriodText = null;
        String providerText = null;
        String insuranceNumber = null;
        String partnerVorname = null;
        String insuranceNumberText = null;
        LiveData<Boolean> canDownloadData = null;
        boolean canDownload = false;
        LiveData alertData = null;
        AlertBar.AlertState alertState = null;
        // 0x3f covers all six bits, so with nothing pending no LiveData is read or re-registered.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Each block tests its own bit plus 0x30; for example, an alert change alone (0x8)
            // runs only the 0x38 block, and the other views keep their content because their
            // writes below are skipped as well.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, loading);
                if (loading != null) {
                    loadingValue = loading.getValue();
                }
                isLoading = ViewDataBinding.safeUnbox(loadingValue);
                // Both flags come from the same raw value; a null Boolean unboxes to false, so
                // with no value the loading bar gets false and secondaryButton is enabled.
                notLoading = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(loadingValue));
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    benefitData = viewModel.getBenefit();
                }
                updateLiveDataRegistration(1, benefitData);
                if (benefitData != null) {
                    benefit = (Benefit) benefitData.getValue();
                }
                // With no Benefit every derived value stays null, yet the formatting calls below
                // still run, so the views receive whatever the formatter produces for null.
                if (benefit != null) {
                    remainingAmount = benefit.remainingAmount();
                    customerPercentage = benefit.getCustomerPercentage();
                    invoiceNumber = benefit.getInvoiceNumber();
                    invoice = benefit.getInvoice();
                    sharedCost = benefit.getSharedCost();
                    totalAmount = benefit.getTotalAmount();
                }
                remainingAmountText = TextFormatter.formatAmountWithCurrency(remainingAmount);
                sharedCostText = TextFormatter.formatAmountWithCurrency(sharedCost);
                totalAmountText = TextFormatter.formatAmountWithCurrency(totalAmount);
                // The Invoice comes from the Benefit, so an unset Benefit also leaves the dates,
                // provider and partner null.
                if (invoice != null) {
                    invoiceDate = invoice.getInvoiceDate();
                    serviceDate = invoice.getServiceDate();
                    treatmentDate = invoice.getBehandlungsbeginn();
                    provider = invoice.getProvider();
                    partner = invoice.getPartner();
                }
                // The invoice date uses the day.month.year pattern; the period below is built by
                // dateRangeText from getBehandlungsbeginn and the service date, in that order,
                // with the same pattern.
                invoiceDateText = TextFormatter.formatDateLocalized(invoiceDate, "dd.MM.yyyy");
                treatmentPeriodText = TextFormatter.dateRangeText(treatmentDate, serviceDate, "dd.MM.yyyy");
                // The provider goes to the formatter together with the root view's Context; the
                // result is shown in labelText.
                providerText = TextFormatter.providerAddressText(getRoot().getContext(), provider);
                if (partner != null) {
                    insuranceNumber = partner.getPartnerNr();
                    partnerVorname = partner.getVorname();
                }
                // The partner number is inserted into a string resource taken from noteText's
                // Resources, and the result goes to noteText; with no partner the argument is
                // null.
                insuranceNumberText = this.noteText.getResources().getString(ch.pelsanix.myPelsanix.R.string.leistung_versicherung_nr, insuranceNumber);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    canDownloadData = viewModel.getCanDownload();
                }
                updateLiveDataRegistration(2, canDownloadData);
                // A null LiveData or value unboxes to false, which then drives secondaryButton's
                // visibility.
                canDownload = ViewDataBinding.safeUnbox(canDownloadData != null ? canDownloadData.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    alertData = viewModel.getAlert();
                }
                updateLiveDataRegistration(3, alertData);
                if (alertData != null) {
                    alertState = (AlertBar.AlertState) alertData.getValue();
                }
            }
        }
        // The write phase reuses the read-phase masks, so each view is written only when its value
        // was recomputed in this pass.
        if ((dirtyFlags & 0x38L) != 0) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setAlertState(this.alertBar, alertState);
        }
        // The targets are fixed by this list: headerText gets the shared cost, dateText the
        // remaining amount, totalText the getVorname value and errorText the total amount.
        if ((dirtyFlags & 0x32L) != 0) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setProgressPercentage(this.progressView, customerPercentage);
            TextViewBindingAdapter.setText(this.headerText, sharedCostText);
            TextViewBindingAdapter.setText(this.dateText, remainingAmountText);
            TextViewBindingAdapter.setText(this.noteText, insuranceNumberText);
            TextViewBindingAdapter.setText(this.labelText, providerText);
            TextViewBindingAdapter.setText(this.valueText, invoiceDateText);
            TextViewBindingAdapter.setText(this.footerText, invoiceNumber);
            TextViewBindingAdapter.setText(this.infoText, treatmentPeriodText);
            TextViewBindingAdapter.setText(this.totalText, partnerVorname);
            TextViewBindingAdapter.setText(this.errorText, totalAmountText);
        }
        // Listeners are attached only on a full rebind; a new view model does not reattach them,
        // because onClick reads mViewModel when a click arrives.
        if ((dirtyFlags & 0x20L) != 0) {
            this.primaryButton.setOnClickListener(firstClickListener);
            this.secondaryButton.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Two blocks drive secondaryButton: its enabled state follows loading (0x31) and its
            // visibility follows canDownload (0x34); they set different properties, so their order
            // does not matter.
            this.secondaryButton.setEnabled(notLoading);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.loadingBar, isLoading);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.secondaryButton, canDownload);
        }
    }
}
