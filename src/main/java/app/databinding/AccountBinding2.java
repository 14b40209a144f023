/*
 * Abstract data-binding base for an account form: it keeps final references to the form's views
 * (an alert bar, two edit texts, four font text views, two error-state layouts, a progress bar and
 * a content layout) plus a protected LoginViewModel slot. The constructor hands the binding
 * component, root view and observed-field count to ViewDataBinding, then stores each view exactly
 * as given.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AccountBinding2 extends ViewDataBinding {

    public final ch.pelsanix.mobile.myhelsana.main.shared.AlertBar alertBar;
    public final ch.pelsanix.mobile.myhelsana.widget.FontEditText loginText;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView titleText;
    public final android.widget.LinearLayout contentLayout;
    public final ch.pelsanix.mobile.myhelsana.widget.FontEditText inputText;
    public final ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout errorLayout;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView messageText;
    /**
     * Never assigned in this class, so it stays null until a subclass writes it.
     */
    protected ch.pelsanix.mobile.myhelsana.main.account.viewmodel.LoginViewModel mViewModel;
    public final ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout secondErrorLayout;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView hintText;
    public final android.widget.ProgressBar progressBar;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView footerText;

    /**
     * Views arrive by position, and several neighbours share a type (two FontEditText, four
     * FontTextView, two ErrorStateLayout), so swapping two of them still compiles but wires the
     * wrong view to the wrong field. _localFieldCount is the number of observable slots the
     * subclass will register.
     */
    protected AccountBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ch.pelsanix.mobile.myhelsana.main.shared.AlertBar alertBar
        , ch.pelsanix.mobile.myhelsana.widget.FontEditText loginText
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView titleText
        , android.widget.LinearLayout contentLayout
        , ch.pelsanix.mobile.myhelsana.widget.FontEditText inputText
        , ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout errorLayout
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView messageText
        , ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout secondErrorLayout
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView hintText
        , android.widget.ProgressBar progressBar
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBar = alertBar;
        this.loginText = loginText;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.inputText = inputText;
        this.errorLayout = errorLayout;
        this.messageText = messageText;
        this.secondErrorLayout = secondErrorLayout;
        this.hintText = hintText;
        this.progressBar = progressBar;
        this.footerText = footerText;
    }
}
