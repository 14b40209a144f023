/*
 * Shows or hides the flash button by combining a Boolean option with whether the device reports a
 * camera flash feature.
 */
package io.gallero.sdk.ui.view.workflow

import android.content.pm.PackageManager
import android.view.View
import databinding.FinderLayoutBinding
import options.CameraOption

internal class FlashVisibilityBinder(
    private val binding: FinderLayoutBinding,
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {

        val isFlashHidden = fragment.customConfiguration[value.key] as Boolean

        // Hidden by configuration or when the device has no flash
        val isDisabled = isFlashHidden || !binding.flashBtn.context.packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

        // GONE rather than INVISIBLE, so the button takes no layout space; for example, an option
        // of false on a device without flash still gives GONE.
        binding.flashBtn.visibility = if (isDisabled) View.GONE else View.VISIBLE
    }
}
