/*
 * Passes the Double stored under this entry's key in the fragment's configuration values to the
 * view model as the accepted size score.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding

internal class AcceptedSizeScoreUpdater(
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        fragment.cameraViewModel.setAcceptedSizeScore(fragment.configurationValues[value.key] as Double)
    }
}
