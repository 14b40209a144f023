/*
 * Abstract base for an overview item binding with four text views, a protected DebouncedItemHolder
 * and a protected title string. Subclasses implement setViewModel and setTitle, so callers can set
 * both variables through this type without knowing the concrete binding. The constructor only
 * forwards to ViewDataBinding and stores the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.DebouncedItemHolder;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OverviewItemBinding2 extends ViewDataBinding {
    public final FontTextView firstView;
    public final FontTextView secondView;
    public final FontTextView thirdView;
    public final FontTextView fourthView;
    protected DebouncedItemHolder viewModel;
    protected String title;
    protected OverviewItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , FontTextView firstView, FontTextView secondView
        , FontTextView thirdView, FontTextView fourthView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }
    public abstract void setViewModel(ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.DebouncedItemHolder viewModel);
    public abstract void setTitle(String title);
}
