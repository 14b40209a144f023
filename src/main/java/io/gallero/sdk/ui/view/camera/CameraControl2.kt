package io.gallero.sdk.ui.view.camera

import camera.CaptureInfo
import io.gallero.sdk.core.pellevio.PelleVio
import kotlinx.coroutines.flow.f0_2

/**
 * Camera commands plus f0_2-typed state accessors.
 */
interface CameraControl2 {
    fun takePicture()

    fun startAutoFocus()

    fun getPelleVio(): PelleVio

    fun onPreviewFrame(data: ByteArray, captureInfo: CaptureInfo)

    fun observeSnappedPageCount(): f0_2<Int>

    fun observeAutoSnapping(): f0_2<Boolean>

    /**
     * Returns a plain Boolean per call, unlike observeAutoSnapping, so callers get no later
     * changes from it.
     */
    fun isAutoSnappingActive(): Boolean

    fun observeCameraReady(): f0_2<Boolean>

    fun observeZoomLevel(): f0_2<Float>

    fun observeOrientationLocked(): f0_2<Boolean>

    fun observeDetectionEnabled(): f0_2<Boolean>

    fun observeTorchEnabled(): f0_2<Boolean>

    fun observeFlashEnabled(): f0_2<Boolean>

    fun observeShutterEnabled(): f0_2<Boolean>

    fun observeMultiPageEnabled(): f0_2<Boolean>

    fun startPreview()

    fun stopCamera()

    fun releaseCamera()

    fun restartDetection()

    fun pauseDetection()
}
