/*
 * Sets the shutter button's outer color for automatic mode from the Int stored under the entry's
 * key in the fragment's configuration.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding
import databinding.CameraLayoutBinding

internal class ShutterAutoOuterColorSetter(private val layoutBinding: CameraLayoutBinding, private val value: ConfigEntry, private val fragment: CameraFragment, private val cameraBinding: CameraBinding) : (Any) -> Unit {
    override fun invoke(p1: Any) = apply(p1)
    /**
     * A missing or non-Int value makes the cast throw.
     */
    fun apply(receiver : Any) = layoutBinding.shutterBtn.setShutterButtonAutoOuterColor(fragment.configurationValues[value.key] as Int)
}
