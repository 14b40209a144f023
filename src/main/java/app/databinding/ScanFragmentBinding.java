/*
 * Base binding for an image-cropping screen that keeps a polygon-editing image, a magnifier, a
 * progress bar and an overlay view. setViewModel is left abstract so a subclass binds a
 * CroppingActivityViewModel to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.CroppingActivityViewModel;

import io.gallero.sdk.ui.EditPolygonImageView;
import io.gallero.sdk.ui.MagnifierView;

public abstract class ScanFragmentBinding extends ViewDataBinding {
    public final EditPolygonImageView polygonImage;
    public final MagnifierView magnifierView;
    public final ProgressBar progressBar;
    /**
     * Held as a plain View, so only View methods such as visibility apply without a cast.
     */
    public final View overlay;
    protected CroppingActivityViewModel viewModel;

    protected ScanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditPolygonImageView polygonImage
            , MagnifierView magnifierView
            , ProgressBar progressBar
            , View overlay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.polygonImage = polygonImage;
        this.magnifierView = magnifierView;
        this.progressBar = progressBar;
        this.overlay = overlay;
    }

    public abstract void setViewModel(CroppingActivityViewModel viewModel);

}
