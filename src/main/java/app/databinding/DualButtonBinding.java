/*
 * Holds final references to two buttons and two text views; subclasses pass the views in and
 * supply the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class DualButtonBinding extends ViewDataBinding {

    public final FontButton primaryButton;
    public final FontButton secondaryButton;
    public final FontTextView titleText;
    public final FontTextView messageText;

    protected DualButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FontButton primaryButton
        , FontButton secondaryButton
        , FontTextView titleText
        , FontTextView messageText
        ) {
        // _localFieldCount is handed to ViewDataBinding unchanged. Each view is stored once and
        // cannot be replaced afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

}
