// Stand-in for the CWAC-Camera library's zoom request (CommonsWare; no registry serves it).
package com.commonsware.cwac.camera;

import android.hardware.Camera;

public class ZoomTransaction {
    private final Camera camera;
    private final int level;
    private Runnable onComplete;

    ZoomTransaction(Camera camera, int level) {
        this.camera = camera;
        this.level = level;
    }

    public ZoomTransaction onComplete(Runnable onComplete) {
        this.onComplete = onComplete;
        return this;
    }

    /**
     * Sets the zoom at once and runs onComplete inline, whereas CWAC-Camera zooms smoothly where
     * the camera supports it.
     */
    public void go() {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setZoom(level);
        camera.setParameters(parameters);
        if (onComplete != null) onComplete.run();
    }
}
