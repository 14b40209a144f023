/*
 * Defines the contract for a multiple-object scanning screen: state flows for detection,
 * processing, saving, snap count, auto-capture and flash, plus click, toggle and snapped-image
 * callbacks that change that state.
 */
package io.gallero.sdk.ui.view.multiple_objects

import camera.CaptureInfo
import kotlinx.coroutines.flow.StateFlow
import multipleobjects.MultipleObjectsDetector

interface BusinessCardsScanner {
    fun getScanner(): MultipleObjectsDetector
    fun isDetecting(): StateFlow<Boolean>
    fun isProcessing(): StateFlow<Boolean>
    fun isSaving(): StateFlow<Boolean>
    fun getSnapCount(): StateFlow<Int>
    fun getAutoCapture(): StateFlow<Boolean>
    fun getFlashOn(): StateFlow<Boolean>
    fun onSaveClicked()
    fun onCancelClicked()
    fun toggleAutoCapture()
    fun toggleFlash()
    fun onImageSnapped(image: ByteArray, captureInfo: CaptureInfo)
    fun isEnabled(): Boolean
}
