/*
 * Abstract binding that exposes an AlertBar, a ProgressBar and seven FontTextViews as public final
 * fields, and holds a PaymentFrequencyChangeViewModel in mViewModel. It declares no setter and no
 * binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentFrequencyChangeViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class PaymentSummaryBinding extends ViewDataBinding {
    @NonNull
    public final AlertBar alertBar;
    @NonNull
    public final FontTextView titleView;
    @NonNull
    public final FontTextView amountView;
    @NonNull
    public final FontTextView dateView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FontTextView noteView;
    @NonNull
    public final FontTextView labelView;
    @NonNull
    public final FontTextView valueView;
    @NonNull
    public final FontTextView footerView;
    protected PaymentFrequencyChangeViewModel mViewModel;

    /**
     * The ProgressBar comes between dateView and noteView in this parameter list. The FontTextView
     * arguments around it are matched only by position.
     */
    protected PaymentSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, AlertBar alertBar, FontTextView titleView, FontTextView amountView, FontTextView dateView, ProgressBar progressBar, FontTextView noteView, FontTextView labelView, FontTextView valueView, FontTextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBar = alertBar;
        this.titleView = titleView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.progressBar = progressBar;
        this.noteView = noteView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.footerView = footerView;
    }
}
