/*
 * Sets the camera view's page text from the String stored under this entry's key in the fragment's
 * configuration values.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding

internal class PageTextUpdater(
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        cameraBinding.cameraView.pageText = fragment.configurationValues[value.key] as String
    }
}
