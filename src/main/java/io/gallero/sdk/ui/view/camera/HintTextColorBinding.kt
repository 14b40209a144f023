/*
 * Sets the hint label's text color from one color int in the configuration when invoked; the
 * invoke argument is ignored.
 */
package io.gallero.sdk.ui.view.camera

import databinding.CameraBinding
import databinding.CameraLayoutBinding
import config.ConfigEntry

internal class HintTextColorBinding(private val layoutBinding: CameraLayoutBinding,
                                    private val value: ConfigEntry,
                                    private val fragment: CameraFragment,
                                    private val cameraBinding: CameraBinding) : (Any) -> Unit {
    fun Any.applyHintTextColor() {
        // A null or non-Int value makes the cast throw and leaves the color unchanged.
        layoutBinding.hint.setTextColor(fragment.configurationValues[value.key] as Int)
    }

    override fun invoke(receiver: Any) {
        receiver.applyHintTextColor()
    }
}
