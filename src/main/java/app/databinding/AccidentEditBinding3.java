/*
 * Declares the abstract binding base for an accident-edit layout. A subclass constructor hands in
 * an alert bar, a progress bar and a message text view, which are kept as final public fields. It
 * also has a protected view-model slot that this base class never assigns itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentEditViewModel3;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class AccidentEditBinding3 extends ViewDataBinding {
    public final AlertBar mAlertBar;
    public final ProgressBar mProgressBar;
    public final FontTextView mMessage;
    protected AccidentEditViewModel3 mViewModel;

    protected AccidentEditBinding3(Object bindingComponent, View root, int localFieldCount,
                                   AlertBar alertBar, ProgressBar progressBar, FontTextView message) {
        super(bindingComponent, root, localFieldCount);
        this.mAlertBar = alertBar;
        this.mProgressBar = progressBar;
        this.mMessage = message;
    }
}
