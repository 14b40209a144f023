/*
 * Abstract binding base that holds the 27 views of an overview layout and a nullable
 * PartnerViewModel variable. A concrete subclass finds the views, passes them into the constructor
 * in its parameter order, and gives the number of observed local fields. The base keeps only the
 * references; any filling of the views from the view model is done outside this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerViewModel;

/**
 * The fields are public and final: they are assigned once in the constructor, and callers then use
 * them directly instead of searching the view tree. Twenty are FontTextView, three are ImageView,
 * and the rest are a LinearLayout, a LoadingStatusLayout, a NestedScrollView and a
 * SwipeRefreshLayout.
 */
public abstract class OverviewBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView headerText;
    @NonNull
    public final ImageView headerIcon;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView balanceText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView dueText;
    /**
     * A LinearLayout reference; it is one of the four fields that are neither a text view nor an
     * image view.
     */
    @NonNull
    public final android.widget.LinearLayout actionContainer;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView summaryText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView detailText;
    /**
     * Held as its own type rather than as a plain View, so callers can use the loading layout's
     * methods without a cast.
     */
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout loadingStatus;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView footerText;
    /**
     * The scroll view and the swipe-refresh layout are held separately, so callers can reach each
     * one directly.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView contentScroll;
    /**
     * Typed as SwipeRefreshLayout, so callers can use that class's refresh methods on this
     * reference without a cast.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView paidText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView openText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView reminderText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView noteText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView infoText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView secondaryText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView primaryText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView valueText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView captionText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView subtitleText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView hintText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView errorText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView helperText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView counterText;
    // variables
    @Nullable
    protected PartnerViewModel viewModel;

    /**
     * The parameter order must match the order in which a subclass passes its views. Two arguments
     * of the same type swapped here, such as two FontTextView fields, would still compile but
     * would point the wrong view at the wrong field. localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected OverviewBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView headerText
        , @NonNull ImageView headerIcon
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView balanceText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView dueText
        , @NonNull android.widget.LinearLayout actionContainer
        , @NonNull ImageView statusIcon
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView summaryText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView detailText
        , @NonNull ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout loadingStatus
        , @NonNull ImageView expandIcon
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView footerText
        , @NonNull androidx.core.widget.NestedScrollView contentScroll
        , @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView paidText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView openText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView reminderText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView noteText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView infoText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView secondaryText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView primaryText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView valueText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView captionText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView subtitleText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView hintText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView errorText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView helperText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView counterText
    ) {
        // The superclass constructor runs first, then the views are assigned one by one. They are
        // never reassigned after this point.
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.headerIcon = headerIcon;
        this.balanceText = balanceText;
        this.dueText = dueText;
        this.actionContainer = actionContainer;
        this.statusIcon = statusIcon;
        this.summaryText = summaryText;
        this.detailText = detailText;
        this.loadingStatus = loadingStatus;
        this.expandIcon = expandIcon;
        this.footerText = footerText;
        this.contentScroll = contentScroll;
        this.refreshLayout = refreshLayout;
        this.paidText = paidText;
        this.openText = openText;
        this.reminderText = reminderText;
        this.noteText = noteText;
        this.infoText = infoText;
        this.secondaryText = secondaryText;
        this.primaryText = primaryText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.helperText = helperText;
        this.counterText = counterText;
    }

}
