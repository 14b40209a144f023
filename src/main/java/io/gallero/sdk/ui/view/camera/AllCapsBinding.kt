/*
 * Copies one Boolean setting, read from the fragment's configuration by the entry's key, into the
 * all-caps flag of the cancel, save and enable-camera buttons; the invoke argument is ignored.
 */
package io.gallero.sdk.ui.view.camera

import databinding.CameraBinding
import databinding.CameraLayoutBinding
import config.ConfigEntry

internal class AllCapsBinding(private val layoutBinding: CameraLayoutBinding,
                              private val value: ConfigEntry,
                              private val fragment: CameraFragment,
                              private val cameraBinding: CameraBinding) : (Any) -> Unit {
    fun Any.applyAllCaps() {
        // A null or non-Boolean value makes this cast throw before any button changes.
        with (fragment.configurationValues[value.key] as Boolean) {
            layoutBinding.cancelBtn.isAllCaps = this
            layoutBinding.saveBtn.isAllCaps = this
            cameraBinding.cameraView.permissionBinding.enableCameraBtn.isAllCaps = this
        }
    }

    override fun invoke(receiver: Any) {
        receiver.applyAllCaps()
    }
}
