/*
 * Copies the Long stored under this entry's key into the camera view's post-focus delay in
 * milliseconds; a boxed Int fails the cast instead of widening.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding
import databinding.CameraLayoutBinding

internal class DelayAfterFocusUpdater(
    private val layoutBinding: CameraLayoutBinding,
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        layoutBinding.galleroCameraView.delayAfterFocusCompleteMs = fragment.configurationValues[value.key] as Long
    }
}
