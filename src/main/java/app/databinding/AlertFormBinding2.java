/*
 * Abstract data binding base for a form layout. It holds typed references to an alert bar, a
 * progress bar and a set of text views, plus the ContactChangeSubmitViewModel that the concrete
 * subclass binds and writes into those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import app.contactchange.ContactChangeSubmitViewModel;

public abstract class AlertFormBinding2 extends ViewDataBinding {
    public final AlertBar alertBar;
    public final FontTextView headerText;
    public final FontTextView subtitleText;
    public final FontTextView valueText;
    public final FontTextView labelText;
    public final FontTextView hintText;
    public final FontTextView errorText;
    public final ProgressBar progressBar;
    public final FontTextView actionText;
    public final FontTextView footerText;
    public final FontTextView buttonText;
    public final FontTextView summaryText;
    public final FontTextView amountText;
    public final FontTextView detailText;
    public final FontTextView noteText;
    /**
     * The field is protected so the concrete subclass can store the model in its setter and read
     * it while writing views. Nothing in this class assigns it.
     */
    protected ContactChangeSubmitViewModel mViewModel;

    /**
     * The subclass passes views already resolved from the inflated layout, in exactly this
     * parameter order. Swapping two text views of the same type would compile but bind the wrong
     * view.
     */
    protected AlertFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AlertBar alertBar
        , FontTextView headerText
        , FontTextView subtitleText
        , FontTextView valueText
        , FontTextView labelText
        , FontTextView hintText
        , FontTextView errorText
        , ProgressBar progressBar
        , FontTextView actionText
        , FontTextView footerText
        , FontTextView buttonText
        , FontTextView summaryText
        , FontTextView amountText
        , FontTextView detailText
        , FontTextView noteText
    ) {
        // _localFieldCount tells ViewDataBinding how many observed-field slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBar = alertBar;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.actionText = actionText;
        this.footerText = footerText;
        this.buttonText = buttonText;
        this.summaryText = summaryText;
        this.amountText = amountText;
        this.detailText = detailText;
        this.noteText = noteText;
    }
}
