/*
 * Abstract binding base holding a title text view and a protected SortModeHolder model. The
 * constructor stores the view and passes the binding component, root and local field count to
 * ViewDataBinding, leaving the binding logic to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.SortModeHolder;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class MessagesBinding2 extends ViewDataBinding {
    public final FontTextView title;

    protected SortModeHolder viewModel;

    protected MessagesBinding2(Object _bindingComponent, View _root, int _localFieldCount, FontTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

}
