/*
 * Turns auto capture on or off in the camera view model from the Boolean stored under this entry's
 * key in the configuration values.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding

internal class ProcessorBooleanUpdater(
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        fragment.cameraViewModel.setAutoCapture(fragment.configurationValues[value.key] as Boolean)
    }
}
