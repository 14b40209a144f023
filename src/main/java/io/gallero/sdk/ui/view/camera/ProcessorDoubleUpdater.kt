/*
 * Passes the Double stored under this entry's key to the camera view model as the accepted angle
 * score; other numeric types fail the cast.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding

internal class ProcessorDoubleUpdater(
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        fragment.cameraViewModel.setAcceptedAngleScore(fragment.configurationValues[value.key] as Double)
    }
}
