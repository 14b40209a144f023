/*
 * Applies one configured color to the status bar, the finder frame and the camera permission view,
 * and picks dark status bar icons when that color is light.
 */
package io.gallero.sdk.ui.view.workflow

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import databinding.FinderLayoutBinding
import colors.ColorTools
import options.CameraOption

internal class StatusBarColorBinder(
    private val binding: FinderLayoutBinding,
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        val uiSBColor = fragment.customConfiguration[value.key] as Int
        val activity = fragment.context as Activity
        val window: Window? = activity.window
        // This flag lets the window draw the system bar background, which statusBarColor needs in
        // order to take effect.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = uiSBColor

        // Dark status bar icons on a light status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ColorTools.luminance(uiSBColor) > 0.5) {
                // Assigning overwrites any other system UI flags; at a luminance of 0.5 or below,
                // nothing is changed here.
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        binding.frameLayout.setBackgroundColor(uiSBColor)
        fragment.binding.finderView.permissionBinding.cameraPermissionView.setBackgroundColor(uiSBColor)
    }
}
