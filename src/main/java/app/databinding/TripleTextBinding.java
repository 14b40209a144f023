/*
 * Abstract binding base for three text views, holding a protected InfoTextItem as its model. The
 * constructor stores the three views and passes the binding component, root and observed-field
 * count to ViewDataBinding for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import contact.info.InfoTextItem;

public abstract class TripleTextBinding extends ViewDataBinding {
    public final FontTextView firstText;
    public final FontTextView secondText;
    public final FontTextView thirdText;

    protected InfoTextItem viewModel;

    protected TripleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, FontTextView firstText, FontTextView secondText, FontTextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
