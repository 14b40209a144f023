/*
 * Abstract base for the scan capture screen binding. Its constructor receives seventeen views,
 * among them the camera view, flash toggle, shutter button, polygon view, page preview and
 * progress bar, and stores each one once in a public final field. The ScanCaptureActivityViewModel
 * is kept in a protected field that subclasses fill through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.scan.view.PagePreviewView;
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanCaptureActivityViewModel;

import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.camera.ShutterButton;

public abstract class ScanPageBinding extends ViewDataBinding {


    public final FrameLayout cameraContainer;

    public final GalleroCameraView cameraView;

    public final ImageView imageView;

    public final ToggleButton flashToggle;

    public final View overlayView;

    public final ImageView thumbnailView;

    public final ImageView rotateView;

    public final PagePreviewView pagePreview;

    public final ImageView cropView;

    public final ImageView closeView;

    public final TextView titleView;

    public final LinearLayout bottomBar;

    public final PolygonView polygonView;

    public final ProgressBar progressBar;

    public final AppCompatImageView captureIcon;

    public final ShutterButton shutterButton;

    public final TextView hintView;

    /** The page-count text, which tells of a denied camera permission; set by the subclass. */
    public TextView permissionDeniedInfoText;



    /**
     * Null until a subclass's setViewModel stores a model.
     */
    protected ScanCaptureActivityViewModel viewModel;

    protected ScanPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout cameraContainer
        , GalleroCameraView cameraView
        , ImageView imageView
        , ToggleButton flashToggle
        , View overlayView
        , ImageView thumbnailView
        , ImageView rotateView
        , PagePreviewView pagePreview
        , ImageView cropView
        , ImageView closeView
        , TextView titleView
        , LinearLayout bottomBar
        , PolygonView polygonView
        , ProgressBar progressBar
        , AppCompatImageView captureIcon
        , ShutterButton shutterButton
        , TextView hintView
    ) {
        // Several parameters share the ImageView and TextView types, so a subclass that swaps two
        // arguments still compiles but puts views in the wrong fields; the order here must match
        // the subclass call.
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraContainer = cameraContainer;
        this.cameraView = cameraView;
        this.imageView = imageView;
        this.flashToggle = flashToggle;
        this.overlayView = overlayView;
        this.thumbnailView = thumbnailView;
        this.rotateView = rotateView;
        this.pagePreview = pagePreview;
        this.cropView = cropView;
        this.closeView = closeView;
        this.titleView = titleView;
        this.bottomBar = bottomBar;
        this.polygonView = polygonView;
        this.progressBar = progressBar;
        this.captureIcon = captureIcon;
        this.shutterButton = shutterButton;
        this.hintView = hintView;
    }


    public abstract void setViewModel(ScanCaptureActivityViewModel viewModel);
}
