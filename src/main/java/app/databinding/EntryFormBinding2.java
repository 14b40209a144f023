/*
 * Abstract binding base for a form with an alert bar, two text inputs, four labels, three
 * error-state layouts and a progress bar. It also holds a protected slot for a
 * PasswordChangeViewModel. The constructor forwards its first three arguments to ViewDataBinding
 * and keeps each view in a public final field. Nothing is bound here, and the view model field is
 * never assigned in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.entry.viewmodel.PasswordChangeViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontEditText;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class EntryFormBinding2 extends ViewDataBinding {
    public final AlertBar alertBar;
    public final FontTextView label1Text;
    public final ErrorStateLayout error1Layout;
    public final FontTextView label2Text;
    public final FontEditText input1Edit;
    public final FontTextView label3Text;
    public final ErrorStateLayout error2Layout;
    public final FontEditText input2Edit;
    public final FontTextView label4Text;
    public final ErrorStateLayout error3Layout;
    public final ProgressBar progressBar;
    protected PasswordChangeViewModel entryViewModel;

    /**
     * Views are positional and interleave labels, error layouts and edit fields. Several
     * parameters share a type, so passing them out of this exact sequence still compiles but
     * leaves fields holding the wrong views.
     */
    protected EntryFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AlertBar alertBar, FontTextView label1Text, ErrorStateLayout error1Layout,
            FontTextView label2Text, FontEditText input1Edit, FontTextView label3Text,
            ErrorStateLayout error2Layout, FontEditText input2Edit, FontTextView label4Text,
            ErrorStateLayout error3Layout, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBar = alertBar;
        this.label1Text = label1Text;
        this.error1Layout = error1Layout;
        this.label2Text = label2Text;
        this.input1Edit = input1Edit;
        this.label3Text = label3Text;
        this.error2Layout = error2Layout;
        this.input2Edit = input2Edit;
        this.label4Text = label4Text;
        this.error3Layout = error3Layout;
        this.progressBar = progressBar;
    }
}
