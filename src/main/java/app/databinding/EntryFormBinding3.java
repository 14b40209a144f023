/*
 * Abstract binding base for an entry form with an alert bar, two error-state wrappers, an edit
 * field and a progress bar. It only keeps these final view references and the MtanViewModel field
 * for the subclass that writes the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.entry.viewmodel.MtanViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontEditText;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class EntryFormBinding3 extends ViewDataBinding {
    public final AlertBar alertBar;
    public final FontTextView headerText;
    public final ErrorStateLayout errorLayout;
    public final FontTextView firstText;
    public final FontTextView secondText;
    public final FontEditText inputField;
    public final ErrorStateLayout secondErrorLayout;
    public final FontTextView footerText;
    public final ProgressBar progressBar;
    /**
     * Stays null until the subclass setter stores a model; this class never reads it.
     */
    protected MtanViewModel mViewModel;

    protected EntryFormBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , AlertBar alertBar
        , FontTextView headerText
        , ErrorStateLayout errorLayout
        , FontTextView firstText
        , FontTextView secondText
        , FontEditText inputField
        , ErrorStateLayout secondErrorLayout
        , FontTextView footerText
        , ProgressBar progressBar
    ) {
        // Passes the observed-field count up. The final view fields below are then assigned once
        // and never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBar = alertBar;
        this.headerText = headerText;
        this.errorLayout = errorLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.inputField = inputField;
        this.secondErrorLayout = secondErrorLayout;
        this.footerText = footerText;
        this.progressBar = progressBar;
    }
}
