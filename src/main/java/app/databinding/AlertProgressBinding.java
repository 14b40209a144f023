/*
 * Abstract base for a data-binding class that holds an alert bar, a message text view and a
 * progress bar. It also holds a bindable view model that subclasses assign and bind from.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.jaldato.JaldaToViewModel2;

import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class AlertProgressBinding extends ViewDataBinding {

    @NonNull
    public final AlertBar alertBar;

    @NonNull
    public final FontTextView messageText;

    @NonNull
    public final ProgressBar progressBar;

    @Bindable
    protected JaldaToViewModel2 viewModel;

    /**
     * Only stores the three view references after the base constructor runs. The view model stays
     * null until a subclass sets it.
     */
    protected AlertProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, AlertBar alertBar, FontTextView messageText, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBar = alertBar;
        this.messageText = messageText;
        this.progressBar = progressBar;
    }
}
