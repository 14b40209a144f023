/*
 * Forwards an ImageFilterType from the configuration to the camera view model's setImageFilterType
 * when invoked.
 */
package io.gallero.sdk.ui.view.camera

import databinding.CameraBinding
import document.ImageFilterType
import config.ConfigEntry

internal class ImageFilterBinding(private val value: ConfigEntry,
                                  private val fragment: CameraFragment,
                                  private val cameraBinding: CameraBinding) : (Any) -> Unit {
    fun Any.applyImageFilter() {
        // The cast throws if the stored value is null or not an ImageFilterType.
        fragment.cameraViewModel.setImageFilterType((fragment.configurationValues[value.key] as ImageFilterType))
    }

    override fun invoke(receiver: Any) {
        receiver.applyImageFilter()
    }
}
