/*
 * Forwards the PreviewMode stored under this entry's key to the camera view's preview mode setter;
 * a missing or mistyped value makes the cast fail.
 */
package io.gallero.sdk.ui.view.camera

import camera.PreviewMode
import config.ConfigEntry
import databinding.CameraBinding

internal class CameraPreviewModeUpdater(
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        cameraBinding.cameraView.setCameraPreviewMode(fragment.configurationValues[value.key] as PreviewMode)
    }
}
