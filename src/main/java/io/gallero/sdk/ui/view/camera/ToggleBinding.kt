/*
 * Passes one Boolean configuration value to the camera view model's setMultiScan when invoked; the
 * invoke argument is ignored.
 */
package io.gallero.sdk.ui.view.camera

import databinding.CameraBinding
import config.ConfigEntry

internal class ToggleBinding(private val value: ConfigEntry,
                             private val fragment: CameraFragment,
                             private val cameraBinding: CameraBinding) : (Any) -> Unit {
    fun Any.applyToggle() {
        // A null or non-Boolean value makes the cast throw.
        fragment.cameraViewModel.setMultiScan(fragment.configurationValues[value.key] as Boolean)
    }

    override fun invoke(receiver: Any) {
        receiver.applyToggle()
    }
}
