/*
 * Abstract data-binding base for a circle overview layout. Its constructor receives the views and
 * nested bindings that were already found, stores each in a public final field, and passes the
 * binding component, root view and observed-field count to ViewDataBinding. A concrete subclass
 * supplies the binding logic and fills the protected viewModel. Nested bindings such as
 * includedCard and detailsView are bindings themselves, so their own views are reached through
 * them rather than directly.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerKobeModel;
import ch.pelsanix.mobile.myhelsana.widget.CircleProgressView;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class CircleOverviewBinding extends ViewDataBinding {
    public final FontTextView titleText;
    public final OverviewBinding4 includedCard;
    public final CircleProgressView progressView;
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final OverviewImagesBinding includedImages;
    public final SelectionBinding includedSelection;
    public final ConstraintLayout contentLayout;
    public final FontTextView footerText;
    public final ConstraintLayout summaryLayout;
    public final OverviewDetailBinding detailsView;

    /**
     * Stays null until a subclass assigns it, because Java leaves an unset reference field null.
     */
    protected PartnerKobeModel viewModel;

    protected CircleOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount, FontTextView titleText, OverviewBinding4 includedCard, CircleProgressView progressView, View firstDivider, View secondDivider, View thirdDivider, OverviewImagesBinding includedImages, SelectionBinding includedSelection, ConstraintLayout contentLayout, FontTextView footerText, ConstraintLayout summaryLayout, OverviewDetailBinding detailsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.includedCard = includedCard;
        this.progressView = progressView;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.includedImages = includedImages;
        this.includedSelection = includedSelection;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.summaryLayout = summaryLayout;
        this.detailsView = detailsView;
    }

}
