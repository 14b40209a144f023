/*
 * Passes one Float configuration value to the camera view model's setScale when invoked; the
 * invoke argument is ignored.
 */
package io.gallero.sdk.ui.view.camera

import databinding.CameraBinding
import config.ConfigEntry

internal class FloatSettingBinding(private val value: ConfigEntry,
                                   private val fragment: CameraFragment,
                                   private val cameraBinding: CameraBinding) : (Any) -> Unit {
    fun Any.applyFloatSetting() {
        // A null or non-Float value, including an Int, makes the cast throw.
        fragment.cameraViewModel.setScale(fragment.configurationValues[value.key] as Float)
    }

    override fun invoke(receiver: Any) {
        receiver.applyFloatSetting()
    }
}
