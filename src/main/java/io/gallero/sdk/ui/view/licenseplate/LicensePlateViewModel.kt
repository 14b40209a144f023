package io.gallero.sdk.ui.view.licenseplate

import camera.Result
import io.gallero.sdk.LicenseException
import platescanner.FrameResult
import keys.KeyHolder
import kotlinx.coroutines.flow.StateFlow

/**
 * View model for license plate camera
 */
interface LicensePlateViewModel {

    /**
     * Configuration key holder for license plate camera
     */
    val cameraConfiguration: KeyHolder

    /**
     * Scanning status flow
     *
     * @return [StateFlow] with scanning status
     */
    val scanningActive: StateFlow<Boolean>

    /**
     * Flash status flow
     *
     * @return [StateFlow] with flash status
     */
    val flashEnabled: StateFlow<Boolean>

    /**
     * Auto-detection status flow
     *
     * @return [StateFlow] with auto-detection status
     */
    val autoDetectEnabled: StateFlow<Boolean>

    /**
     * Camera's readiness status flow
     *
     * @return [StateFlow] with camera's readiness status
     */
    val cameraReady: StateFlow<Boolean>

    /**
     * Sets result callback to be notified of future license plates and licensing issues.
     *
     * @param callback
     */
    fun setResultCallback(callback: Result<FrameResult, LicenseException>)

    /**
     * Cancels the screen (its cancel button)
     */
    fun start()

    /**
     * Stops license plate camera
     */
    fun stop()

    /**
     * Resets license plate camera
     */
    fun reset()
}
