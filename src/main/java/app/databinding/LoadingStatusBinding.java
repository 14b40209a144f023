/*
 * Abstract holder for a loading-status view: an icon, a LoadingStatusBoxLayout, a container, an
 * action button, and title and subtitle texts. Callers pass in a DravoVexViewModel and a click
 * listener through the two abstract setters. The subclass stores them in the protected fields so
 * its bindings can read them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusBoxLayout;
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class LoadingStatusBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FontButton actionButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LoadingStatusBoxLayout loadingStatusBox;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final FontTextView titleText;

    /**
     * Views arrive in this order, which differs from the field-declaration order. A subclass
     * passing them by position must follow this parameter list.
     */
    protected LoadingStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , LoadingStatusBoxLayout loadingStatusBox
        , ConstraintLayout container
        , FontButton actionButton
        , FontTextView titleText
        , FontTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.loadingStatusBox = loadingStatusBox;
        this.container = container;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    protected DravoVexViewModel viewModel;


    /**
     * Sets the viewModel.
     *
     * @param viewModel the viewModel to set
     */
    public abstract void setViewModel(DravoVexViewModel viewModel);

    /**
     * Sets the clickListener.
     *
     * @param clickListener the clickListener to set
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Starts as null and is filled by the subclass's setClickListener; it is held separately from
     * viewModel.
     */
    protected View.OnClickListener clickListener;

}
