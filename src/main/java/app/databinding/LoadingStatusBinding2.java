/*
 * Exposes the views of a loading-status layout: an icon, a LoadingStatusBoxLayout, the root
 * ConstraintLayout, a retry button and five text views. A subclass implements setViewModel and
 * setRetryListener. The protected fields keep the DravoVexViewModel and the click listener so that
 * subclass can bind them to these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusBoxLayout;
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class LoadingStatusBinding2 extends ViewDataBinding {
    public final ImageView icon;
    public final LoadingStatusBoxLayout statusBox;
    public final ConstraintLayout rootLayout;
    public final FontButton retryButton;
    public final FontTextView titleText;
    public final FontTextView messageText;
    public final FontTextView detailText;
    public final FontTextView actionText;
    public final FontTextView footerText;
    protected DravoVexViewModel viewModel;
    /**
     * Holds the listener a subclass receives through setRetryListener; it stays null until one is
     * set.
     */
    protected View.OnClickListener retryListener;
    /**
     * Stores the nine views in the order they are given; nothing is bound here.
     */
    protected LoadingStatusBinding2(Object bindingComponent, View root, int localFieldCount, ImageView icon, LoadingStatusBoxLayout statusBox, ConstraintLayout rootLayout, FontButton retryButton, FontTextView titleText, FontTextView messageText, FontTextView detailText, FontTextView actionText, FontTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.statusBox = statusBox;
        this.rootLayout = rootLayout;
        this.retryButton = retryButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.detailText = detailText;
        this.actionText = actionText;
        this.footerText = footerText;
    }
    public abstract void setViewModel(@Nullable DravoVexViewModel viewModel);
    public abstract void setRetryListener(@Nullable View.OnClickListener retryListener);
}
