/*
 * Declares the contract between a camera screen and its controller: commands and preview frames go
 * in, and flows report state back out. Most state is exposed as MutableStateFlow, so any holder
 * can both collect and write it, while the snapped page count is a read-only StateFlow.
 */
package io.gallero.sdk.ui.view.camera

import camera.CaptureInfo
import io.gallero.sdk.core.pellevio.PelleVio
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Camera commands plus StateFlow-typed state accessors.
 */
interface CameraControl2 {
    fun onDetectionFailed()

    fun onSaveClicked()

    fun getPelleVio(): PelleVio

    fun onPreviewFrame(data: ByteArray, captureInfo: CaptureInfo)

    fun observeSnappedPageCount(): StateFlow<Int>

    fun observeAutoSnapping(): MutableStateFlow<Boolean>

    fun isAutoSnappingActive(): Boolean

    fun observeCameraReady(): MutableStateFlow<Boolean>

    /**
     * The flow's type allows null as a zoom level, so collectors must handle a missing value.
     */
    fun observeZoomLevel(): MutableStateFlow<Float?>

    fun observeOrientationLocked(): MutableStateFlow<Boolean>

    fun observeDetectionEnabled(): MutableStateFlow<Boolean>

    fun observeTorchEnabled(): MutableStateFlow<Boolean>

    fun observeFlashEnabled(): MutableStateFlow<Boolean>

    fun observeShutterEnabled(): MutableStateFlow<Boolean>

    fun observeMultiPageEnabled(): MutableStateFlow<Boolean>

    fun startPreview()

    fun toggleMultiPage()

    fun toggleAutoSnapping()

    fun resetPictureProcessing()

    fun toggleFlash()
}
