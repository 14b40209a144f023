// Stand-in for the CWAC-Camera library's camera view (CommonsWare; no registry serves it). A camera
// is a device: a FrameLayout holding the preview surface, driven by its CameraHost. Where the device
// reports no camera (as under Robolectric), opening tells the host so and a picture request throws
// IllegalStateException, which the project's GalleroCameraView turns into an answered, failed capture.
package com.commonsware.cwac.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout implements Camera.AutoFocusCallback {
    private final TextureView previewWidget;
    private CameraHost host;
    private Camera camera;
    private Camera.Size previewSize;
    private Camera.Size defaultPictureSize;
    private Camera.Size defaultPreviewSize;
    private int displayOrientation = 0;
    private boolean pictureLockEnabled = false;
    private boolean pictureLocked = false;
    private boolean takingPicture = false;

    public CameraView(Context context) {
        super(context);
        previewWidget = new TextureView(context);
        addView(previewWidget, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getPreviewWidget() {
        return previewWidget;
    }

    public CameraHost getCameraHost() {
        return host;
    }

    public void setCameraHost(CameraHost host) {
        this.host = host;
    }

    public void onResume() {
        int cameraId = host.getCameraId();
        if (cameraId < 0) {
            host.onCameraFail(CameraHost.FailureReason.NO_CAMERAS_REPORTED);
            return;
        }
        try {
            onCameraOpened(Camera.open(cameraId));
        } catch (RuntimeException e) {
            host.onCameraFail(CameraHost.FailureReason.UNKNOWN);
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        displayOrientation = info.orientation;
        camera.setDisplayOrientation(displayOrientation);
        Camera.Parameters parameters = camera.getParameters();
        previewSize = defaultPreviewSize != null ? defaultPreviewSize
                : host.getPreviewSize(displayOrientation, getWidth(), getHeight(), parameters);
        initPreview();
    }

    public void onPause() {
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    protected void onCameraOpened(Camera camera) {
        this.camera = camera;
    }

    /** Applies the preview size and the host's parameters, then starts the preview. */
    public void initPreview() {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        if (defaultPictureSize != null) parameters.setPictureSize(defaultPictureSize.width, defaultPictureSize.height);
        setCameraParametersSync(host.adjustPreviewParameters(parameters));
        try {
            // This stub starts the preview straight from onResume without waiting for the
            // TextureView's surface, which is null until the view has been laid out; the library
            // instead waits until its surface is available before it sets up the preview.
            camera.setPreviewTexture(previewWidget.getSurfaceTexture());
        } catch (java.io.IOException e) {
            host.onCameraFail(CameraHost.FailureReason.UNKNOWN);
        }
        startPreview();
    }

    public void startPreview() {
        if (camera != null) camera.startPreview();
    }

    public void stopPreview() {
        if (camera != null) camera.stopPreview();
    }

    public void autoFocus() {
        if (camera != null) camera.autoFocus(this);
    }

    public void cancelAutoFocus() {
        if (camera != null) camera.cancelAutoFocus();
    }

    public boolean isAutoFocusAvailable() {
        return camera != null && !takingPicture;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        host.onAutoFocus(success, camera);
    }

    public void takePicture(final PictureTransaction xact) {
        if (camera == null) throw new IllegalStateException("No camera is open");
        if (xact.flashMode != null) setFlashMode(xact.flashMode);
        takingPicture = true;
        camera.takePicture(xact.host.getShutterCallback(), null, (data, cam) -> {
            takingPicture = false;
            if (!(pictureLockEnabled && pictureLocked)) startPreview();
            // Only the raw bytes are handed to the host here, so a transaction that asks for a
            // bitmap gets none, unlike the library, which can also decode the picture and pass the
            // host a Bitmap.
            if (xact.needByteArray) xact.host.saveImage(xact, data, displayOrientation);
        });
    }

    /** While enabled, a locked picture keeps the preview frozen after the capture. */
    public void setPictureLockEnabled(boolean enabled) {
        pictureLockEnabled = enabled;
    }

    public void lockPicture(boolean lock) {
        pictureLocked = lock;
    }

    public Camera.Parameters getCameraParameters() {
        return camera == null ? null : camera.getParameters();
    }

    public void setCameraParameters(Camera.Parameters parameters) {
        setCameraParametersSync(parameters);
    }

    public synchronized void setCameraParametersSync(Camera.Parameters parameters) {
        if (camera != null && parameters != null) camera.setParameters(parameters);
    }

    public void setFlashMode(String flashMode) {
        Camera.Parameters parameters = getCameraParameters();
        if (parameters == null) return;
        parameters.setFlashMode(flashMode);
        setCameraParametersSync(parameters);
    }

    public void setDefaultPictureSize(Camera.Size size) {
        defaultPictureSize = size;
    }

    public void setDefaultPreviewSize(Camera.Size size) {
        defaultPreviewSize = size;
    }

    public ZoomTransaction zoomTo(int level) {
        if (camera == null) throw new IllegalStateException("No camera is open");
        return new ZoomTransaction(camera, level);
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    public int getDisplayOrientation() {
        return displayOrientation;
    }

    public synchronized void setPreviewCallbackSync(Camera.PreviewCallback callback) {
        if (camera != null) camera.setPreviewCallbackWithBuffer(callback);
    }

    /** Hands a frame buffer (back) to the camera for the next preview frame. */
    public void addPreviewCallbackBuffer(byte[] buffer) {
        if (camera != null && buffer != null) camera.addCallbackBuffer(buffer);
    }
}
