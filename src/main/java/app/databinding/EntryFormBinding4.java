/*
 * Holds the views of an entry form: an input field, title, subtitle and footer texts, two
 * error-state layouts, an alert bar and a loading indicator. It also has a protected slot for an
 * ActivationCodeViewModel. Subclasses supply the views through the constructor and perform the
 * actual binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.entry.viewmodel.ActivationCodeViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontEditText;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class EntryFormBinding4 extends ViewDataBinding {

    /**
     * Never assigned in this class, so it stays null until a subclass sets it.
     */
    protected ActivationCodeViewModel viewModel;
    public final FontEditText inputField;
    public final FontTextView titleText;
    public final ErrorStateLayout errorState;
    public final AlertBar alertBar;
    public final FontTextView subtitleText;
    public final ErrorStateLayout secondaryErrorState;
    public final FontTextView footerText;
    public final ProgressBar loadingIndicator;

    protected EntryFormBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , FontEditText inputField
        , FontTextView titleText
        , ErrorStateLayout errorState
        , AlertBar alertBar
        , FontTextView subtitleText
        , ErrorStateLayout secondaryErrorState
        , FontTextView footerText
        , ProgressBar loadingIndicator
        ) {
        // Each view reference is stored once in a final field. The order of the constructor
        // parameters decides which view lands in which field, so callers must pass them in exactly
        // this order.
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.titleText = titleText;
        this.errorState = errorState;
        this.alertBar = alertBar;
        this.subtitleText = subtitleText;
        this.secondaryErrorState = secondaryErrorState;
        this.footerText = footerText;
        this.loadingIndicator = loadingIndicator;
    }

}
