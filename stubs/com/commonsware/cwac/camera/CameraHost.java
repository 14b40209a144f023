// Stand-in for the CWAC-Camera library's camera host interface (CommonsWare; no registry serves it).
// A camera is a device: only the members that the project's CameraView and CameraPreview call or override.
package com.commonsware.cwac.camera;

import android.hardware.Camera;

public interface CameraHost extends Camera.AutoFocusCallback {
    enum RecordingHint { STILL_ONLY, VIDEO_ONLY, ANY, NONE }

    enum FailureReason { NO_CAMERAS_REPORTED, UNKNOWN }

    int getCameraId();

    RecordingHint getRecordingHint();

    Camera.ShutterCallback getShutterCallback();

    Camera.Size getPictureSize(PictureTransaction xact, Camera.Parameters parameters);

    Camera.Size getPreviewSize(int displayOrientation, int width, int height, Camera.Parameters parameters);

    Camera.Parameters adjustPreviewParameters(Camera.Parameters parameters);

    void saveImage(PictureTransaction xact, byte[] image, int imageOrientation);

    boolean useFullBleedPreview();

    boolean useFrontFacingCamera();

    void onCameraFail(FailureReason reason);
}
