/*
 * Sets the polygon view's stroke width from the Int stored under this entry's key; the value is
 * passed on as is, with no unit conversion here.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding
import databinding.CameraLayoutBinding

internal class PolygonStrokeWidthUpdater(
    private val layoutBinding: CameraLayoutBinding,
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        layoutBinding.polygonView.setStrokeWidth(fragment.configurationValues[value.key] as Int)
    }
}
