/*
 * Base binding for a layout whose one exposed view is a grid. It keeps a final reference to that
 * grid and a protected FranchiseButtonsModel slot for subclasses to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.GridLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.FranchiseButtonsModel;

public abstract class GarvoVexBinding extends ViewDataBinding {
    public final GridLayout gridLayout;
    protected FranchiseButtonsModel viewModel;

    protected GarvoVexBinding(Object _bindingComponent, View _root, int _localFieldCount
            , GridLayout gridLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridLayout = gridLayout;
    }

    /**
     * Subclasses must implement this to accept the model that the layout binds.
     */
    public abstract void setViewModel(FranchiseButtonsModel viewModel);

}
