/*
 * Abstract binding base that holds the layout's single AccidentInclusionButton as a public final
 * view, which concrete subclasses hand in through the constructor along with the binding
 * component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.accidentedit.view.AccidentInclusionButton;

public abstract class AccidentInclusionBinding extends ViewDataBinding {

    public final AccidentInclusionButton inclusionButton;

    protected AccidentInclusionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AccidentInclusionButton inclusionButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inclusionButton = inclusionButton;
    }

}
