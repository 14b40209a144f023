/*
 * Abstract base for the overview screen binding. It holds final references to the screen's text
 * views, three icons, a header layout, a loading status layout, a scroll view and a
 * SwipeRefreshLayout, plus a PayerViewModel field for the subclass. The subclass resolves these
 * views from the inflated layout and passes them to the constructor; this class only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PayerViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OverviewBinding8 extends ViewDataBinding {
    public final FontTextView titleText;
    public final FontTextView subtitleText;
    public final FontTextView amountText;
    public final FontTextView statusText;
    public final FontTextView nameText;
    public final FontTextView typeText;
    public final FontTextView codeText;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ConstraintLayout headerLayout;
    public final FontTextView summaryText;
    public final FontTextView costText;
    public final FontTextView shareText;
    public final FontTextView periodText;
    public final FontTextView totalText;
    public final FontTextView balanceText;
    public final FontTextView hintText;
    public final FontTextView noteText;
    public final FontTextView footerText;
    /**
     * These are exposed as public fields so callers can reach the loading status, the scroll
     * container and the pull-to-refresh wrapper directly.
     */
    public final LoadingStatusLayout loadingStatus;
    public final NestedScrollView scrollView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Only the subclass setter writes this field; it is null until a model is set.
     */
    protected PayerViewModel mViewModel;

    /**
     * The parameter order matches the field order. Many parameters share the FontTextView type, so
     * two arguments swapped would compile but bind the wrong view.
     */
    protected OverviewBinding8(Object _bindingComponent, View _root, int _localFieldCount
        , FontTextView titleText
        , FontTextView subtitleText
        , FontTextView amountText
        , FontTextView statusText
        , FontTextView nameText
        , FontTextView typeText
        , FontTextView codeText
        , ImageView iconFirst
        , ImageView iconSecond
        , ImageView iconThird
        , ConstraintLayout headerLayout
        , FontTextView summaryText
        , FontTextView costText
        , FontTextView shareText
        , FontTextView periodText
        , FontTextView totalText
        , FontTextView balanceText
        , FontTextView hintText
        , FontTextView noteText
        , FontTextView footerText
        , LoadingStatusLayout loadingStatus
        , NestedScrollView scrollView
        , SwipeRefreshLayout refreshLayout
    ) {
        // Hands the observed-field count to ViewDataBinding before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.nameText = nameText;
        this.typeText = typeText;
        this.codeText = codeText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.headerLayout = headerLayout;
        this.summaryText = summaryText;
        this.costText = costText;
        this.shareText = shareText;
        this.periodText = periodText;
        this.totalText = totalText;
        this.balanceText = balanceText;
        this.hintText = hintText;
        this.noteText = noteText;
        this.footerText = footerText;
        this.loadingStatus = loadingStatus;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
    }
}
