/*
 * Applies one color int from the configuration to the save and cancel button text, the save
 * button's compound drawables, and the permission message, button and icon.
 */
package io.gallero.sdk.ui.view.camera

import android.graphics.PorterDuff
import databinding.CameraBinding
import databinding.CameraLayoutBinding
import config.ConfigEntry

internal class ButtonTintBinding(private val layoutBinding: CameraLayoutBinding,
                                 private val value: ConfigEntry,
                                 private val fragment: CameraFragment,
                                 private val cameraBinding: CameraBinding) : (Any) -> Unit {
    fun Any.applyButtonTint() {
        with (fragment.configurationValues[value.key] as Int) {
            layoutBinding.saveBtn.setTextColor(this)
            // compoundDrawables holds the left, top, right and bottom slots, with null for empty
            // ones; SRC_IN recolors each drawable's opaque pixels with the tint while keeping its
            // shape.
            layoutBinding.saveBtn.compoundDrawables.forEach { img ->
                img?.setColorFilter(this, PorterDuff.Mode.SRC_IN)
            }
            layoutBinding.cancelBtn.setTextColor(this)
            cameraBinding.cameraView.permissionBinding.permissionMessage
                .setTextColor(this)
            cameraBinding.cameraView.permissionBinding.enableCameraBtn
                .setTextColor(this)
            // ImageView.setColorFilter with only a color blends in SRC_ATOP mode.
            cameraBinding.cameraView.permissionBinding.permissionIcon.setColorFilter(this)
        }
    }

    override fun invoke(receiver: Any) {
        receiver.applyButtonTint()
    }
}
