/*
 * Paints the main camera layout and the camera-permission container with the same color int from
 * the configuration, so both screens share one background.
 */
package io.gallero.sdk.ui.view.camera

import databinding.CameraBinding
import databinding.CameraLayoutBinding
import config.ConfigEntry

internal class BackgroundColorBinding(private val layoutBinding: CameraLayoutBinding,
                                      private val value: ConfigEntry,
                                      private val fragment: CameraFragment,
                                      private val cameraBinding: CameraBinding) : (Any) -> Unit {
    fun Any.applyBackgroundColor() {
        // The value is looked up and cast separately for each view; a null or non-Int value throws
        // at this first cast, leaving both views unchanged.
        layoutBinding.rootLayout.setBackgroundColor(fragment.configurationValues[value.key] as Int)
        cameraBinding.cameraView.permissionBinding.permissionContainer
            .setBackgroundColor(fragment.configurationValues[value.key] as Int)
    }

    override fun invoke(receiver: Any) {
        receiver.applyBackgroundColor()
    }
}
