/*
 * Fills one benefit row from a BenefitModel. The model's benefit, invoice, provider and partner
 * are walked with a null check at each step, formatted through TextFormatter, and written to the
 * row's text views, amount icon and header layout. No LiveData is observed, so the row refreshes
 * only when setViewModel or invalidateAll marks it dirty. Clicks on the divider view are sent to
 * the model's openDetails.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import app.dravovex.AmountWithCurrency;
import app.dravovex.ServiceProvider;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.benefit.Benefit;
import app.benefit.Invoice;
import callback.ClickListener;
import app.partner.PartnerView;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.benefit.enumeration.BenefitServiceProviderGroup;
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.BenefitModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;

import java.util.Date;

public class InvoiceItemBinding4 extends InvoicesBinding5 implements ClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no bindings go to slots 11 to 16, after the bound views in slots
        // 0 to 10, for 17 slots in all.
        sViewsWithIds.put(R.id.initialsContainer, 11);
        sViewsWithIds.put(R.id.treatmentDateLabel, 12);
        sViewsWithIds.put(R.id.dateOfReceiptLabel, 13);
        sViewsWithIds.put(R.id.amountLabel, 14);
        sViewsWithIds.put(R.id.shareCostLabel, 15);
        sViewsWithIds.put(R.id.corner, 16);
    }



    /**
     * The row root (slot 0) and the amount icon (slot 2) are held here rather than being passed to
     * the base class.
     */
    private final LinearLayout rootLayout;

    private final View amountIcon;

    private final View.OnClickListener clickListener;

    /**
     * Bit 0x1 means a new view model and bit 0x2 a full rebind; the -1 start value is replaced in
     * the constructor by invalidateAll.
     */
    private long dirtyFlags = -1L;

    public InvoiceItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes,
                sViewsWithIds));
    }

    private InvoiceItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no LiveData is observed. Many arguments share the
        // FontTextView type, so their order must match the base constructor's parameters or views
        // land in the wrong fields without a compile error.
        super(bindingComponent, root, 0
                , (FontTextView) bindings[14]
                , (FontTextView) bindings[9]
                , (ImageView) bindings[16]
                , (FontTextView) bindings[13]
                , (FontTextView) bindings[8]
                , (FontTextView) bindings[1]
                , (LinearLayout) bindings[11]
                , (FontTextView) bindings[5]
                , (FontTextView) bindings[6]
                , (FontTextView) bindings[15]
                , (FontTextView) bindings[10]
                , (View) bindings[4]
                , (RelativeLayout) bindings[3]
                , (FontTextView) bindings[12]
                , (FontTextView) bindings[7]
        );
        // Tags on the bound views are cleared once their references are held.
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        this.noteView.setTag(null);
        this.labelView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountIcon = (View) bindings[2];
        this.amountIcon.setTag(null);
        this.actionView.setTag(null);
        this.divider.setTag(null);
        this.headerLayout.setTag(null);
        this.extraView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough: the value mask 0x3 includes it, and it also triggers the
                // listener setup.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 17 is the only one accepted; any other id returns false and changes nothing.
        if (17 == variableId) {
            setViewModel((BenefitModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(BenefitModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Marks only the value block dirty; the click listener is left as it is.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can dirty the row; edits inside the model
        // appear only after setViewModel or invalidateAll.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BenefitModel viewModel = this.mViewModel;


        // One read into a local, so the check and the call see the same model; with no model set
        // the click is ignored, and sourceId is unused.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.openDetails();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so bits set during this pass lead to
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Date invoiceEingangsdatum = null;
        String dateFormattedDateEingangsdatum = null;
        PartnerView invoicePartner = null;
        ServiceProvider invoiceProvider = null;
        String labelProviderAddress = null;
        String amountFormattedAmountWithCurrencySharedCost = null;
        int viewModelOffset = 0;
        AmountWithCurrency amountSharedCost = null;
        boolean viewModelExpanded = false;
        Date invoiceServiceDate = null;
        BenefitServiceProviderGroup providerGroup = null;
        String extraFormattedDateRangeInvoiceBehandlungsbeginnInvoiceServiceDate = null;
        Date invoiceBehandlungsbeginn = null;
        String amountFormattedAmountWithCurrency = null;
        Benefit viewModelBenefit = null;
        BenefitModel viewModel = this.mViewModel;
        Invoice invoice = null;
        AmountWithCurrency amount = null;
        String labelProviderGroupName = null;
        Drawable amountIconDrawable = null;
        String statusRemark = null;

        // Runs for a new model or a full rebind. Every local starts as null, false or zero, so a
        // missing link in the chain leaves the later values at those defaults and hands nulls to
        // the formatters.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.benefit
                    viewModelBenefit = viewModel.getBenefit();
                    // read viewModel.expanded
                    viewModelExpanded = viewModel.getExpanded();
                    // read viewModel.separator
                    amountIconDrawable = viewModel.getSeparator();
                    // read viewModel.offset
                    viewModelOffset = viewModel.getOffset();
                }


                if (viewModelBenefit != null) {
                    // read viewModel.benefit.invoice
                    invoice = viewModelBenefit.getInvoice();
                    // read viewModel.benefit.sharedCost
                    amountSharedCost = viewModelBenefit.getSharedCost();
                    // read viewModel.benefit.totalAmount
                    amount = viewModelBenefit.getTotalAmount();
                }


                if (invoice != null) {
                    // read viewModel.benefit.invoice.provider
                    invoiceProvider = invoice.getProvider();
                    // read viewModel.benefit.invoice.behandlungsbeginn
                    invoiceBehandlungsbeginn = invoice.getBehandlungsbeginn();
                    // read viewModel.benefit.invoice.serviceDate
                    invoiceServiceDate = invoice.getServiceDate();
                    // read viewModel.benefit.invoice.partner
                    invoicePartner = invoice.getPartner();
                    // read viewModel.benefit.invoice.eingangsdatum
                    invoiceEingangsdatum = invoice.getEingangsdatum();
                }


                // read TextFormatter.formatAmountWithCurrency(viewModel.benefit.sharedCost)
                amountFormattedAmountWithCurrencySharedCost = TextFormatter.formatAmountWithCurrency(amountSharedCost);
                // read TextFormatter.formatAmountWithCurrency(viewModel.benefit.totalAmount)
                amountFormattedAmountWithCurrency = TextFormatter.formatAmountWithCurrency(amount);

                if(invoiceProvider != null) {
                    // read viewModel.benefit.invoice.provider.group
                    providerGroup = invoiceProvider.getGroup();
                }


                // read TextFormatter.providerAddressText(getRoot().getContext(), viewModel.benefit.invoice.provider)
                labelProviderAddress = TextFormatter.providerAddressText(getRoot().getContext(), invoiceProvider);
                // read TextFormatter.dateRangeText(viewModel.benefit.invoice.behandlungsbeginn,viewModel.benefit.invoice.serviceDate, "dd.MM.yy")
                extraFormattedDateRangeInvoiceBehandlungsbeginnInvoiceServiceDate = TextFormatter.dateRangeText(invoiceBehandlungsbeginn,invoiceServiceDate, "dd.MM.yy");
                // read TextFormatter.formatDateLocalized(viewModel.benefit.invoice.eingangsdatum, "dd.MM.yy")
                dateFormattedDateEingangsdatum = TextFormatter.formatDateLocalized(invoiceEingangsdatum, "dd.MM.yy");

                if(invoicePartner != null) {
                    // read viewModel.benefit.invoice.partner.kuerzel
                    statusRemark = invoicePartner.getKuerzel();
                }


                // read TextFormatter.serviceProviderGroupLabel(getRoot().getContext(), providerGroup)
                labelProviderGroupName = TextFormatter.serviceProviderGroupLabel(getRoot().getContext(), providerGroup);
        }
        // Same mask as the block above, so all ten view updates happen together and always use
        // values from this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, amountFormattedAmountWithCurrency);
            TextViewBindingAdapter.setText(this.dateView, dateFormattedDateEingangsdatum);
            TextViewBindingAdapter.setText(this.statusView, statusRemark);
            TextViewBindingAdapter.setText(this.noteView, labelProviderGroupName);
            TextViewBindingAdapter.setText(this.labelView, labelProviderAddress);
            ViewBindingAdapter.setBackground(this.amountIcon, amountIconDrawable);
            BindingAdaptersKt.setVisibleOrGone(this.amountIcon, viewModelExpanded);
            TextViewBindingAdapter.setText(this.actionView, amountFormattedAmountWithCurrencySharedCost);
            BindingAdaptersKt.setOffset(this.headerLayout, viewModelOffset);
            TextViewBindingAdapter.setText(this.extraView, extraFormattedDateRangeInvoiceBehandlungsbeginnInvoiceServiceDate);
        }
        // Only on a full rebind; a new view model alone does not attach the listener again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.divider.setOnClickListener(clickListener);
        }
    }
}
