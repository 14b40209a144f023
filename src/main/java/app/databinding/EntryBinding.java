/*
 * Declares the view handles of a layout with an alert bar, two error-state layouts, an edit text,
 * three labels and a progress bar, together with an OtpViewModel slot that a concrete subclass
 * fills and reads in its bindings. The constructor only passes the root and local field count to
 * ViewDataBinding and stores each view it is given. It holds no dirty-flag logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.entry.viewmodel.OtpViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontEditText;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class EntryBinding extends ViewDataBinding {

    public final AlertBar alertBar;

    public final FontTextView subtitleLabel;

    public final FontTextView titleLabel;

    public final ErrorStateLayout errorState;

    public final FontEditText emailInput;

    public final FontTextView submitLabel;

    public final ProgressBar progressBar;

    public final ErrorStateLayout secondaryErrorState;

    /**
     * Protected so that a subclass's setter and executeBindings can share it; nothing here assigns
     * it.
     */
    protected OtpViewModel viewModel;

    /**
     * The argument order differs from the field order, and each view is stored under its parameter
     * name, so callers must pass the views in exactly this sequence.
     */
    protected EntryBinding(Object _bindingComponent, View _root, int _localFieldCount, AlertBar alertBar, FontTextView subtitleLabel, ErrorStateLayout errorState, FontTextView titleLabel, FontEditText emailInput, FontTextView submitLabel, ErrorStateLayout secondaryErrorState, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBar = alertBar;
        this.subtitleLabel = subtitleLabel;
        this.errorState = errorState;
        this.titleLabel = titleLabel;
        this.emailInput = emailInput;
        this.submitLabel = submitLabel;
        this.secondaryErrorState = secondaryErrorState;
        this.progressBar = progressBar;
    }

}
