/*
 * Abstract binding that exposes an AlertBar, a ProgressBar and eight FontTextViews as public final
 * fields, each assigned once in the constructor, and holds a PaymentEditViewModel2 in mViewModel.
 * It declares no setter and no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel2;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class PaymentEditBinding9 extends ViewDataBinding {
    @NonNull
    public final AlertBar alertBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FontTextView titleView;
    @NonNull
    public final FontTextView amountView;
    @NonNull
    public final FontTextView dateView;
    @NonNull
    public final FontTextView noteView;
    @NonNull
    public final FontTextView labelView;
    @NonNull
    public final FontTextView valueView;
    @NonNull
    public final FontTextView footerView;
    @NonNull
    public final FontTextView buttonView;
    protected PaymentEditViewModel2 mViewModel;

    /**
     * The eight trailing FontTextView parameters are matched only by position; swapping two
     * compiles but stores the wrong view in each field.
     */
    protected PaymentEditBinding9(Object _bindingComponent, View _root, int _localFieldCount, AlertBar alertBar, ProgressBar progressBar, FontTextView titleView, FontTextView amountView, FontTextView dateView, FontTextView noteView, FontTextView labelView, FontTextView valueView, FontTextView footerView, FontTextView buttonView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBar = alertBar;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.noteView = noteView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.buttonView = buttonView;
    }
}
