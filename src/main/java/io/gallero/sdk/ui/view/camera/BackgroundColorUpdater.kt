/*
 * Paints the top bar with the Int color stored under this entry's key in the fragment's
 * configuration values; a non-Int value makes the cast throw.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding
import databinding.CameraLayoutBinding

internal class BackgroundColorUpdater(
    private val layoutBinding: CameraLayoutBinding,
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        layoutBinding.topBar.setBackgroundColor(fragment.configurationValues[value.key] as Int)
    }
}
