/*
 * Abstract data binding base that passes its binding component, root and local field count to
 * ViewDataBinding and exposes the layout's single FranchiseButton as a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.garvovex.view.FranchiseButton;

public abstract class FranchiseButtonBinding extends ViewDataBinding {
    public final FranchiseButton franchiseButton;

    protected FranchiseButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FranchiseButton franchiseButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.franchiseButton = franchiseButton;
    }
}
