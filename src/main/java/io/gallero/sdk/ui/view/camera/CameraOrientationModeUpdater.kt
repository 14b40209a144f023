/*
 * Forwards the CameraOrientationMode stored under this entry's key to the camera view in the
 * camera binding, and throws on a value of another type.
 */
package io.gallero.sdk.ui.view.camera

import orientation.CameraOrientationMode
import config.ConfigEntry
import databinding.CameraBinding

internal class CameraOrientationModeUpdater(
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        cameraBinding.cameraView.setCameraOrientationMode(
            fragment.configurationValues[value.key] as CameraOrientationMode)
    }
}
