/*
 * Sets the text of the permission screen's enable-camera button from a String configuration value
 * when invoked; the invoke argument is ignored.
 */
package io.gallero.sdk.ui.view.camera

import databinding.CameraBinding
import config.ConfigEntry

internal class EnableCameraButtonTextBinding(private val value: ConfigEntry,
                                             private val fragment: CameraFragment,
                                             private val cameraBinding: CameraBinding) : (Any) -> Unit {
    fun Any.applyEnableCameraButtonText() {
        // A null value makes the String cast throw.
        cameraBinding.cameraView.permissionBinding.enableCameraBtn.text = (fragment.configurationValues[value.key] as String)
    }

    override fun invoke(receiver: Any) {
        receiver.applyEnableCameraButtonText()
    }
}
