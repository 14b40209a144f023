/*
 * Turns on automatic capture when its Boolean setting is true: it marks the view model ready,
 * hides the auto-snap button and enables auto capture.
 */
package io.gallero.sdk.ui.view.camera

import android.view.View
import databinding.CameraBinding
import databinding.CameraLayoutBinding
import config.ConfigEntry

internal class AutoSnapBinding(private val layoutBinding: CameraLayoutBinding,
                               private val value: ConfigEntry,
                               private val fragment: CameraFragment,
                               private val cameraBinding: CameraBinding) : (Any) -> Unit {
    fun Any.applyAutoSnap() {
        with (fragment.configurationValues[value.key] as Boolean) {
            // A false value changes nothing here, so it neither shows the button again nor
            // switches auto capture off.
            if (this) {
                fragment.cameraViewModel.setReady(true)
                layoutBinding.autoSnapBtn.visibility = View.GONE
                fragment.cameraViewModel.setAutoCapture(true)
            }
        }
    }

    override fun invoke(receiver: Any) {
        receiver.applyAutoSnap()
    }
}
