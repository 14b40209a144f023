/*
 * Sets the polygon view's stroke color from the Int stored under this entry's key; a non-Int value
 * makes the cast throw before anything changes.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding
import databinding.CameraLayoutBinding

internal class PolygonStrokeColorUpdater(
    private val layoutBinding: CameraLayoutBinding,
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        layoutBinding.polygonView.setStrokeColor(fragment.configurationValues[value.key] as Int)
    }
}
