/*
 * Forwards a CameraFacing value from the configuration straight to the camera view's
 * setCameraModule when invoked.
 */
package io.gallero.sdk.ui.view.camera

import databinding.CameraBinding
import camera.CameraFacing
import config.ConfigEntry

internal class CameraModuleBinding(private val value: ConfigEntry,
                                   private val fragment: CameraFragment,
                                   private val cameraBinding: CameraBinding) : (Any) -> Unit {
    fun Any.applyCameraModule() {
        // The cast throws if the stored value is null or of another type.
        cameraBinding.cameraView.setCameraModule(fragment.configurationValues[value.key] as CameraFacing)
    }

    override fun invoke(receiver: Any) {
        receiver.applyCameraModule()
    }
}
