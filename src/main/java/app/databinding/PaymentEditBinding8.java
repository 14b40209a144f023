/*
 * Abstract base binding for a payment-edit screen. It exposes the alert bar, title, hint, error
 * and info labels, the form container, the loading-status layout, the scroll and swipe-refresh
 * containers, and an included spinner-field binding. It also holds the PaymentEditViewModel4
 * variable that a subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel4;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class PaymentEditBinding8 extends ViewDataBinding {
    public final AlertBar alertBar;
    public final FontTextView titleLabel;
    public final LinearLayout formLayout;
    public final LoadingStatusLayout loadingStatus;
    public final FontTextView hintLabel;
    public final NestedScrollView scrollView;
    public final SwipeRefreshLayout swipeRefresh;
    public final SpinnerFieldBinding formField;
    public final FontTextView errorLabel;
    public final FontTextView infoLabel;
    protected PaymentEditViewModel4 paymentEditViewModel;

    /**
     * The int is forwarded to ViewDataBinding as the count of observable local fields. Each view
     * or included binding is stored exactly as passed, with no null checks.
     */
    protected PaymentEditBinding8(Object obj, View root, int i, AlertBar alertBar, FontTextView titleLabel, LinearLayout linearLayout, LoadingStatusLayout loadingStatus, FontTextView hintLabel, NestedScrollView nestedScrollView, SwipeRefreshLayout swipeRefreshLayout, SpinnerFieldBinding spinnerFieldBinding, FontTextView errorLabel, FontTextView infoLabel) {
        super(obj, root, i);
        this.alertBar = alertBar;
        this.titleLabel = titleLabel;
        this.formLayout = linearLayout;
        this.loadingStatus = loadingStatus;
        this.hintLabel = hintLabel;
        this.scrollView = nestedScrollView;
        this.swipeRefresh = swipeRefreshLayout;
        this.formField = spinnerFieldBinding;
        this.errorLabel = errorLabel;
        this.infoLabel = infoLabel;
    }
}
