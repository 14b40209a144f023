/*
 * Abstract binding base for a payment edit layout. It stores eight text views, an alert bar and a
 * progress bar, plus a nullable ExkassoPaymentEditViewModel variable. A subclass supplies the
 * views in the constructor's parameter order together with the observer slot count.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentEditBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView titleText;
    /**
     * Kept as the AlertBar type rather than as a plain view, so the binding code can set an alert
     * state on it.
     */
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.main.shared.AlertBar alertBar;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView amountText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView dateText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView statusText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView noteText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView labelText;
    /**
     * The only non-text view besides the alert bar.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView hintText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView footerText;
    // variables
    @Nullable
    protected ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.ExkassoPaymentEditViewModel viewModel;

    /**
     * Several parameters share the FontTextView type, so an argument order that differs from the
     * parameter order still compiles but fills the wrong fields. localFieldCount is passed to
     * ViewDataBinding unchanged.
     */
    protected PaymentEditBinding2(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView titleText
        , @NonNull ch.pelsanix.mobile.myhelsana.main.shared.AlertBar alertBar
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView amountText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView dateText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView statusText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView noteText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView labelText
        , @NonNull ProgressBar progressBar
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView hintText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.alertBar = alertBar;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.labelText = labelText;
        this.progressBar = progressBar;
        this.hintText = hintText;
        this.footerText = footerText;
    }

}
