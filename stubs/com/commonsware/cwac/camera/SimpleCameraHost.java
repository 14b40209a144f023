// Stand-in for the CWAC-Camera library's default camera host (CommonsWare; no registry serves it).
// A camera is a device: plain defaults for the members that the project's CameraPreview overrides.
package com.commonsware.cwac.camera;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.util.Log;

public class SimpleCameraHost implements CameraHost {
    private final Context context;

    public SimpleCameraHost(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The first camera facing the wanted way, or -1 when the device reports none. */
    @Override
    public int getCameraId() {
        int wanted = useFrontFacingCamera() ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) return id;
        }
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    @Override
    public RecordingHint getRecordingHint() {
        return RecordingHint.ANY;
    }

    @Override
    public Camera.ShutterCallback getShutterCallback() {
        return null;
    }

    /**
     * Returns the first supported size, unlike CWAC-Camera, which picks the largest.
     */
    @Override
    public Camera.Size getPictureSize(PictureTransaction xact, Camera.Parameters parameters) {
        return parameters.getSupportedPictureSizes().get(0);
    }

    /**
     * Returns the first supported size and ignores the orientation and view size, which
     * CWAC-Camera uses to choose the closest aspect ratio.
     */
    @Override
    public Camera.Size getPreviewSize(int displayOrientation, int width, int height, Camera.Parameters parameters) {
        return parameters.getSupportedPreviewSizes().get(0);
    }

    @Override
    public Camera.Parameters adjustPreviewParameters(Camera.Parameters parameters) {
        return parameters;
    }

    /**
     * Discards the picture, whereas CWAC-Camera writes it to a file.
     */
    @Override
    public void saveImage(PictureTransaction xact, byte[] image, int imageOrientation) {
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) new MediaActionSound().play(MediaActionSound.FOCUS_COMPLETE);
    }

    @Override
    public boolean useFullBleedPreview() {
        return true;
    }

    @Override
    public boolean useFrontFacingCamera() {
        return false;
    }

    @Override
    public void onCameraFail(FailureReason reason) {
        Log.e("CameraHost", "Camera could not be opened: " + reason);
    }
}
