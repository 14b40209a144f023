/*
 * Abstract binding base that stores a ConstraintLayout root, two FontTextViews and a divider view
 * as final fields, and holds an OverviewNavigationViewModel slot that only subclasses can set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OverviewBinding5 extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView firstText;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView secondText;
    public final android.view.View divider;
    /**
     * Stays null until a subclass assigns it; no setter is declared here.
     */
    protected ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewNavigationViewModel mViewModel;

    protected OverviewBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView firstText
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView secondText
        , android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
    }
}
