/*
 * Abstract base for a details layout binding that keeps four text views as public final fields and
 * a protected ContactDetailsItem field for subclasses to bind from. It declares no setter for that
 * field, and its constructor only forwards to ViewDataBinding and stores the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import contact.info.ContactDetailsItem;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class DetailsBinding extends ViewDataBinding {
    public final FontTextView firstView;
    public final FontTextView secondView;
    public final FontTextView thirdView;
    public final FontTextView fourthView;
    protected ContactDetailsItem viewModel;
    protected DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FontTextView firstView, FontTextView secondView
        , FontTextView thirdView, FontTextView fourthView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }
}
