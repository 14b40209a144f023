/*
 * Applies the Int color under this entry's key to two views: it tints the progress indicator, then
 * sets the polygon view's OK stroke color.
 */
package io.gallero.sdk.ui.view.camera

import android.graphics.PorterDuff
import config.ConfigEntry
import databinding.CameraBinding
import databinding.CameraLayoutBinding

internal class PolygonStrokeColorOkUpdater(
    private val layoutBinding: CameraLayoutBinding,
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        // SRC_IN keeps the drawable's own alpha but replaces its color, so the spinner shows the
        // configured color.
        layoutBinding.progressView.indeterminateDrawable.setColorFilter(
            fragment.configurationValues[this.value.key] as Int, PorterDuff.Mode.SRC_IN
        )
        layoutBinding.polygonView.setStrokeColorOK(fragment.configurationValues[this.value.key] as Int)
    }
}
