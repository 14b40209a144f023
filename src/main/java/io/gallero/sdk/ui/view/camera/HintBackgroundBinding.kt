/*
 * Recolors the hint label's gradient background with one color int from the configuration.
 */
package io.gallero.sdk.ui.view.camera

import android.graphics.drawable.GradientDrawable
import databinding.CameraBinding
import databinding.CameraLayoutBinding
import config.ConfigEntry

internal class HintBackgroundBinding(private val layoutBinding: CameraLayoutBinding,
                                     private val value: ConfigEntry,
                                     private val fragment: CameraFragment,
                                     private val cameraBinding: CameraBinding) : (Any) -> Unit {
    fun Any.applyHintBackground() {
        // The hint background must be a GradientDrawable, or this cast throws.
        with(layoutBinding.hint.background as GradientDrawable) {
            // Using the same color as both gradient stops turns the gradient into a solid fill,
            // for example red to red.
            with (fragment.configurationValues[value.key] as Int) {
                // The colors go onto the mutated copy so the shared drawable state stays untouched
                (mutate() as GradientDrawable).setColors(intArrayOf(this, this))
            }
        }
    }

    override fun invoke(receiver: Any) {
        receiver.applyHintBackground()
    }
}
