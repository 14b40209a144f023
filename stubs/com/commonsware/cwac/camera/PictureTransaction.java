// Stand-in for the CWAC-Camera library's picture request (CommonsWare; no registry serves it):
// the host that receives the picture and the options the project sets.
package com.commonsware.cwac.camera;

public class PictureTransaction {
    final CameraHost host;
    boolean needBitmap = false;
    boolean needByteArray = true;
    boolean singleShot = false;
    String flashMode = null;

    public PictureTransaction(CameraHost host) {
        this.host = host;
    }

    public PictureTransaction needBitmap(boolean needBitmap) {
        this.needBitmap = needBitmap;
        return this;
    }

    public PictureTransaction needByteArray(boolean needByteArray) {
        this.needByteArray = needByteArray;
        return this;
    }

    public PictureTransaction useSingleShotMode(boolean singleShot) {
        this.singleShot = singleShot;
        return this;
    }

    public PictureTransaction flashMode(String flashMode) {
        this.flashMode = flashMode;
        return this;
    }
}
