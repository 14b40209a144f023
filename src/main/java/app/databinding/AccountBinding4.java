/*
 * Abstract binding base for a layout with an alert bar, a LinearLayout container, a message text
 * view and a progress bar. Its constructor passes the binding component, root view and local field
 * count to ViewDataBinding. It then keeps the four views in public final fields so callers can
 * reach them directly. The protected QuaviNiaViewModel2 slot is never assigned in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.QuaviNiaViewModel2;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class AccountBinding4 extends ViewDataBinding  {

    public final AlertBar alertBar;

    public final LinearLayout container;

    public final FontTextView messageText;

    public final ProgressBar progressBar;

    protected QuaviNiaViewModel2 accountViewModel;

    protected AccountBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , AlertBar alertBar
        , LinearLayout container
        , FontTextView messageText
        , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBar = alertBar;
        this.container = container;
        this.messageText = messageText;
        this.progressBar = progressBar;
    }

}
