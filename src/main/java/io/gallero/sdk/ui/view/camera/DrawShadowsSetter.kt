/*
 * Turns shadow drawing on the polygon view on or off from the Boolean configured under the entry's
 * key.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding
import databinding.CameraLayoutBinding

internal class DrawShadowsSetter(private val layoutBinding: CameraLayoutBinding, private val value: ConfigEntry, private val fragment: CameraFragment, private val cameraBinding: CameraBinding) : (Any) -> Unit {
    override fun invoke(p1: Any) = apply(p1)
    /**
     * A missing or non-Boolean value makes the cast throw.
     */
    fun apply(receiver : Any) = layoutBinding.polygonView.setDrawShadows(fragment.configurationValues[value.key] as Boolean)
}
