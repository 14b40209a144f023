/*
 * Binds one BenefitModel to an invoice list item. setViewModel marks bit 0x1 and schedules a pass.
 * executeBindings then reads the benefit, its invoice and the model's display values, formats them
 * with TextFormatter and writes them to the inherited views. No observable is watched (local field
 * count 0), so the row changes only when setViewModel or invalidateAll runs again. One
 * ClickListener on the divider view forwards taps to openDetails on the current model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dravovex.AmountWithCurrency;
import app.dravovex.ServiceProvider;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.benefit.Benefit;
import app.benefit.Invoice;
import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.benefit.enumeration.BenefitServiceProviderGroup;
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.BenefitModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import app.partner.PartnerView;

import java.util.Date;

public class InvoiceItemBinding5 extends InvoicesBinding5 implements ClickListener.ClickHandler {

    /**
     * No included layouts are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 11 to 16 are for views found by id; slots 0 to 10 come from binding tags in the
     * layout.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.initialsContainer, 11);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.treatmentDateLabel, 12);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.dateOfReceiptLabel, 13);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.amountLabel, 14);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.shareCostLabel, 15);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.corner, 16);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * A plain View at slot 2 whose background and visibility are set from the model.
     */
    private final View cornerView;
    /**
     * The only listener. onClick ignores its source id 1.
     */
    private final android.view.View.OnClickListener clickCallback;

    public InvoiceItemBinding5(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 17-slot array, indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    private InvoiceItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which always returns false.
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
        this.actionView.setTag(null);
        this.dateView.setTag(null);
        this.extraView.setTag(null);
        this.headerLayout.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        // The root LinearLayout and the corner view are the only views this subclass stores
        // itself.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cornerView = (View) bindings[2];
        this.cornerView.setTag(null);
        this.statusView.setTag(null);
        this.amountView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new ClickListener(this, 1);
        // Runs after clickCallback is assigned, so the first pass can attach the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still refreshes every text, because the main mask 0x3 includes 0x2. It
                // also attaches the click listener.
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
            // Only variable id 17 is handled; any other id returns false.
            if (17 == variableId) {
                setViewModel((ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.BenefitModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.BenefitModel ViewModel) {
        // A null model is accepted. The next pass then passes null inputs to every formatter and
        // sets null initials, a null background and offset 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.BenefitModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.openDetails();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A setViewModel call during the pass
        // sets 0x1 again and schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BenefitModel viewModel = mViewModel;
        // field declarations
        boolean isExpanded = false;
        int invoiceColor;
        String sharedCost;
        String total;
        String serviceProviderText;
        String treatmentPeriod;
        String dateOfReceipt;
        String initials;
        String groupLabel;
        Drawable color;

        // 0x3 means the model changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            Invoice invoice;
            if (viewModel != null) {
                // read viewModel.invoice
                invoice = viewModel.getBenefit().getInvoice();
                // read viewModel.expanded
                isExpanded = viewModel.getExpanded();
                // read viewModel.separator
                color = viewModel.getSeparator();
                // read viewModel.offset
                invoiceColor = viewModel.getOffset();
            } else {
                color = null;
                invoice = null;
                // No model: offset 0.
                invoiceColor = 0;
            }

            Benefit benefit;
            AmountWithCurrency shared;
            AmountWithCurrency totalAmount;
            // The cost amounts come from the benefit itself, not from the invoice.
            if (viewModel != null) {
                benefit = viewModel.getBenefit();
                shared = benefit.getSharedCost();
                totalAmount = benefit.getTotalAmount();
            } else {
                totalAmount = null;
                benefit = null;
                shared = null;
            }

            ServiceProvider serviceProvider;
            Date treatmentStart;
            Date treatmentEnd;
            PartnerView partner;
            Date receiptDate;
            // A null invoice leaves every date, the provider and the partner null, and those nulls
            // flow into the formatters below.
            if (invoice != null) {
                serviceProvider = invoice.getProvider();
                treatmentStart = invoice.getBehandlungsbeginn();
                treatmentEnd = invoice.getServiceDate();
                partner = invoice.getPartner();
                receiptDate = invoice.getEingangsdatum();
            } else {
                receiptDate = null;
                serviceProvider = null;
                treatmentStart = null;
                treatmentEnd = null;
                partner = null;
            }
            sharedCost = TextFormatter.formatAmountWithCurrency(shared);
            total = TextFormatter.formatAmountWithCurrency(totalAmount);
            // group is null when there is no provider, and initials below are null when there is
            // no partner.
            BenefitServiceProviderGroup group = serviceProvider != null ? serviceProvider.getGroup() : null;
            serviceProviderText = TextFormatter.providerAddressText(getRoot().getContext(), serviceProvider);
            // Dates use the pattern dd.MM.yy: two-digit day, month and year separated by dots. The
            // range text is built from the start and end dates.
            treatmentPeriod = TextFormatter.dateRangeText(treatmentStart, treatmentEnd, "dd.MM.yy");
            dateOfReceipt = TextFormatter.formatDate(receiptDate, "dd.MM.yy");
            initials = partner != null ? partner.getInitials() : null;
            // The provider text and the group label both take the root view's Context.
            groupLabel = TextFormatter.serviceProviderGroupLabel(getRoot().getContext(), group);
        } else {
            // These defaults only satisfy definite assignment. The writes below use the same 0x3
            // mask, so the defaults never reach a view.
            initials = null;
            groupLabel = null;
            serviceProviderText = null;
            color = null;
            invoiceColor = 0;
            total = null;
            dateOfReceipt = null;
            sharedCost = null;
            treatmentPeriod = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.extraView, total);
            TextViewBindingAdapter.setText(this.amountView, dateOfReceipt);
            TextViewBindingAdapter.setText(this.subtitleView, initials);
            TextViewBindingAdapter.setText(this.dateView, groupLabel);
            TextViewBindingAdapter.setText(this.statusView, serviceProviderText);
            // The corner shows the separator drawable as its background, and it is visible only
            // while the model reports expanded.
            ViewBindingAdapter.setBackground(this.cornerView, color);
            BindingAdaptersKt.setVisibleOrGone(this.cornerView, isExpanded);
            TextViewBindingAdapter.setText(this.actionView, sharedCost);
            // invoiceColor holds the model's getOffset() value, or 0 without a model, and is
            // applied to headerLayout.
            BindingAdaptersKt.setOffset(this.headerLayout, invoiceColor);
            TextViewBindingAdapter.setText(this.labelView, treatmentPeriod);
        }
        // The listener is attached only when bit 0x2 is set, that is from invalidateAll, so
        // setViewModel alone does not reattach it. divider is cast to ConstraintLayout here, so
        // the view in that slot must be one.
        if ((dirtyFlags & 0x2L) != 0) {
            ((ConstraintLayout) this.divider).setOnClickListener(this.clickCallback);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
