/*
 * Abstract binding base for an invoice overview card: title, icon, a RecyclerView of invoices, a
 * loading-status box, and summary, count, footer and empty labels inside a ConstraintLayout. The
 * constructor stores each view in a public final field and passes the binding component, root and
 * observed-field count to ViewDataBinding. Subclasses implement setViewModel, through which
 * callers supply the InvoiceOverviewViewModel held in the protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.InvoiceOverviewViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusBoxLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OverviewBinding2 extends ViewDataBinding {
    public final FontTextView title;
    public final ImageView icon;
    public final RecyclerView invoicesList;
    public final LoadingStatusBoxLayout loadingStatus;
    public final FontTextView summaryLabel;
    public final FontTextView countLabel;
    public final ConstraintLayout container;
    public final FontTextView footerLabel;
    public final FontTextView emptyLabel;

    protected InvoiceOverviewViewModel viewModel;

    protected OverviewBinding2(Object _bindingComponent, View _root, int _localFieldCount, FontTextView title, ImageView icon, RecyclerView invoicesList, LoadingStatusBoxLayout loadingStatus, FontTextView summaryLabel, FontTextView countLabel, ConstraintLayout container, FontTextView footerLabel, FontTextView emptyLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
        this.invoicesList = invoicesList;
        this.loadingStatus = loadingStatus;
        this.summaryLabel = summaryLabel;
        this.countLabel = countLabel;
        this.container = container;
        this.footerLabel = footerLabel;
        this.emptyLabel = emptyLabel;
    }

    public abstract void setViewModel(InvoiceOverviewViewModel viewModel);

}
