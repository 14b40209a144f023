/*
 * Shows or hides the multi-page button from the Boolean under this entry's key: true sets it GONE
 * and false sets it VISIBLE, so the setting works as a hide flag.
 */
package io.gallero.sdk.ui.view.camera

import android.view.View
import config.ConfigEntry
import databinding.CameraBinding
import databinding.CameraLayoutBinding

internal class MultiPageButtonVisibilityUpdater(
    private val layoutBinding: CameraLayoutBinding,
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        layoutBinding.multiPageBtn.visibility =
            if (fragment.configurationValues[value.key] as Boolean) View.GONE else View.VISIBLE
    }
}
