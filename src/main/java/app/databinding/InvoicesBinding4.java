/*
 * Declares the view references of a layout with two buttons, an image, status, description and
 * amount labels, a loading-status layout, a scroll view, a swipe-refresh layout and a money view,
 * plus an InvoiceDetailViewModel field for a subclass to bind. The constructor passes the root and
 * local field count to ViewDataBinding and stores each of its sixteen view arguments in the
 * matching public final field. There is no binding or dirty-flag logic here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceDetailViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.MoneyView;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class InvoicesBinding4 extends ViewDataBinding {

    /**
     * Public and final, assigned once in the constructor, so callers read the views directly.
     */
    public final FontButton primaryButton;

    public final FontButton secondaryButton;

    public final ImageView imageView;

    public final FontTextView secondaryStatusLabel;

    public final FontTextView primaryDescriptionLabel;

    public final FontTextView secondaryDescriptionLabel;

    public final FontTextView primaryStatusLabel;

    public final FontTextView secondaryAmountLabel;

    public final FontTextView primaryAmountLabel;

    public final FontTextView firstLabel;

    public final FontTextView secondLabel;

    public final LoadingStatusLayout loadingStatus;

    public final NestedScrollView scrollView;

    public final SwipeRefreshLayout refreshLayout;

    public final MoneyView moneyView;

    public final FontTextView primaryLabel;

    /**
     * Protected and unassigned here; a subclass's setter and executeBindings share it.
     */
    protected InvoiceDetailViewModel viewModel;

    /**
     * Many of the labels share the FontTextView type, so a swapped argument would still compile;
     * callers must follow this order exactly.
     */
    protected InvoicesBinding4(Object _bindingComponent, View _root, int _localFieldCount, FontButton primaryButton, FontButton secondaryButton, ImageView imageView, FontTextView secondaryStatusLabel, FontTextView primaryDescriptionLabel, FontTextView secondaryDescriptionLabel, FontTextView primaryStatusLabel, FontTextView secondaryAmountLabel, FontTextView primaryAmountLabel, FontTextView firstLabel, FontTextView secondLabel, LoadingStatusLayout loadingStatus, NestedScrollView scrollView, SwipeRefreshLayout refreshLayout, MoneyView moneyView, FontTextView primaryLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.imageView = imageView;
        this.secondaryStatusLabel = secondaryStatusLabel;
        this.primaryDescriptionLabel = primaryDescriptionLabel;
        this.secondaryDescriptionLabel = secondaryDescriptionLabel;
        this.primaryStatusLabel = primaryStatusLabel;
        this.secondaryAmountLabel = secondaryAmountLabel;
        this.primaryAmountLabel = primaryAmountLabel;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.loadingStatus = loadingStatus;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.moneyView = moneyView;
        this.primaryLabel = primaryLabel;
    }

}
