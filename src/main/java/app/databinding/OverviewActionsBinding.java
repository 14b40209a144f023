/*
 * Abstract holder for an overview action block with a button, a title and a detail text. It is
 * bound to an OverviewViewModel2, which callers pass through setViewModel and subclasses keep in
 * the protected viewModel field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewViewModel2;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OverviewActionsBinding extends ViewDataBinding {

    @NonNull
    public final FontButton button;

    @NonNull
    public final FontTextView detailText;

    @NonNull
    public final FontTextView titleText;

    /**
     * The constructor takes titleText before detailText, while the fields are declared the other
     * way round. Positional callers must follow the parameter order.
     */
    protected OverviewActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FontButton button
            , FontTextView titleText
            , FontTextView detailText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.titleText = titleText;
        this.detailText = detailText;
    }

    protected OverviewViewModel2 viewModel;

    /**
     * Sets the viewModel.
     *
     * @param viewModel the viewModel to set
     */

    public abstract void setViewModel(OverviewViewModel2 viewModel);
}
