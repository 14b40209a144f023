/*
 * Abstract base for a summary layout binding that keeps three text views as public final fields
 * and a protected ContactUpdateOrderWrapper for subclasses, which must implement setViewModel. The
 * constructor only forwards its arguments to ViewDataBinding and stores the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.order.ContactUpdateOrderWrapper;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class SummaryBinding extends ViewDataBinding {
    public final FontTextView firstView;
    public final FontTextView secondView;
    public final FontTextView thirdView;
    protected ContactUpdateOrderWrapper viewModel;
    protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FontTextView firstView, FontTextView secondView, FontTextView thirdView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }
    public abstract void setViewModel(ContactUpdateOrderWrapper viewModel);
}
