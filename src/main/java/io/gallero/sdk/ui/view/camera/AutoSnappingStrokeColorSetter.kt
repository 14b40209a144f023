/*
 * Applies the Int stored under the entry's key in the fragment's configuration values as the
 * polygon view's auto-snapping progress stroke color.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding
import databinding.CameraLayoutBinding

internal class AutoSnappingStrokeColorSetter(private val layoutBinding: CameraLayoutBinding, private val value: ConfigEntry, private val fragment: CameraFragment, private val cameraBinding: CameraBinding) : (Any) -> Unit {
    override fun invoke(p1: Any) = apply(p1)
    /**
     * A missing or non-Int value makes the cast throw before the view is touched.
     */
    fun apply(receiver : Any) = layoutBinding.polygonView.setAutoSnappingProgressStrokeColor(fragment.configurationValues[value.key] as Int)
}
