/*
 * Abstract holder for a contracts row with two icons, six text views and a container LinearLayout.
 * It also carries a JaldaToViewModel. Callers hand in the model through setViewModel, which a
 * subclass implements to store it and bind it; the views themselves stay fixed from construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.JaldaToViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class ContractsBinding5 extends ViewDataBinding {

    /**
     * These fields carry no nullability annotation. They are still final and assigned exactly
     * once, in the constructor below.
     */
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final FontTextView titleText;
    public final FontTextView subtitleText;
    public final FontTextView valueText;
    public final LinearLayout container;
    public final FontTextView labelText;
    public final FontTextView detailText;
    public final FontTextView footerText;

    protected ContractsBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconLeft
        , ImageView iconRight
        , FontTextView titleText
        , FontTextView subtitleText
        , FontTextView valueText
        , LinearLayout container
        , FontTextView labelText
        , FontTextView detailText
        , FontTextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.container = container;
        this.labelText = labelText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    /**
     * Protected so that a subclass's bindings can read the model its setViewModel stored.
     */
    protected JaldaToViewModel viewModel;

    /**
     * Sets the viewModel.
     *
     * @param viewModel the viewModel to set
     */

    public abstract void setViewModel(JaldaToViewModel viewModel);
}
