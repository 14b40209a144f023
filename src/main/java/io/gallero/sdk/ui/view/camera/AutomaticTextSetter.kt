/*
 * Sets the auto-snapping button's label to the String stored under the entry's key in the
 * fragment's configuration values.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding
import databinding.CameraLayoutBinding

internal class AutomaticTextSetter(private val layoutBinding: CameraLayoutBinding, private val value: ConfigEntry, private val fragment: CameraFragment, private val cameraBinding: CameraBinding) : (Any) -> Unit {
    override fun invoke(p1: Any) = apply(p1)
    /**
     * A missing or non-String value makes the cast throw, so the label keeps its old text.
     */
    fun apply(receiver : Any) = layoutBinding.autoSnappingButtonText.setText(fragment.configurationValues[value.key] as String)
}
