package io.gallero.sdk.ui.view.camera

import android.content.pm.PackageManager
import android.view.View
import config.ConfigEntry
import databinding.CameraBinding
import databinding.CameraLayoutBinding

internal class FlashButtonVisibilityUpdater(
    private val layoutBinding: CameraLayoutBinding,
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    /**
     * The boolean entry means hidden; a device lacking FEATURE_CAMERA_FLASH keeps the button GONE
     * even when the entry is false.
     */
    override fun invoke(receiver: Any) {
        // The flash button is only shown when it is not hidden and the device has a flash
        layoutBinding.flashBtn.visibility =
            if (fragment.configurationValues[value.key] as Boolean || !layoutBinding.flashBtn.context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) View.GONE else View.VISIBLE
    }
}
