/*
 * Passes the Float stored under this entry's key to the view model as the image scale; a Double
 * value fails the cast instead of narrowing.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding

internal class ProcessorFloatUpdater(
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        fragment.cameraViewModel.setImageScale(fragment.configurationValues[value.key] as Float)
    }
}
