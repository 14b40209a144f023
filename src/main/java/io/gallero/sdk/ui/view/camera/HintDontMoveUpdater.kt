/*
 * Sets the camera view's don't-move hint text from the String stored under this entry's key in the
 * fragment's configuration values.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding

internal class HintDontMoveUpdater(
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        cameraBinding.cameraView.hintDontMove = fragment.configurationValues[value.key] as String
    }
}
