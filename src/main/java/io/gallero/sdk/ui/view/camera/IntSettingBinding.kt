/*
 * Passes one Int configuration value to the camera view model's setMaxPageCount when invoked; the
 * invoke argument is ignored.
 */
package io.gallero.sdk.ui.view.camera

import databinding.CameraBinding
import config.ConfigEntry

internal class IntSettingBinding(private val value: ConfigEntry,
                                 private val fragment: CameraFragment,
                                 private val cameraBinding: CameraBinding) : (Any) -> Unit {
    fun Any.applyIntSetting() {
        // No range check happens here; zero or negative values go through unchanged.
        fragment.cameraViewModel.setMaxPageCount(fragment.configurationValues[value.key] as Int)
    }

    override fun invoke(receiver: Any) {
        receiver.applyIntSetting()
    }
}
