/*
 * Colors the system status bar and the layout's own status-bar view with one color int, and on API
 * 23 and later switches to dark status-bar icons for light colors.
 */
package io.gallero.sdk.ui.view.camera

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import colors.ColorTools
import databinding.CameraBinding
import databinding.CameraLayoutBinding
import config.ConfigEntry

internal class StatusBarColorBinding(private val layoutBinding: CameraLayoutBinding,
                                     private val value: ConfigEntry,
                                     private val fragment: CameraFragment,
                                     private val cameraBinding: CameraBinding) : (Any) -> Unit {
    @Suppress("DEPRECATION")
    fun Any.applyStatusBarColor() {
        with (fragment.configurationValues[value.key] as Int) {
            // The window is null when the fragment has no activity; the window steps are then
            // skipped and only the layout view is colored.
            val window: Window? = fragment.activity?.window
            // The status bar color takes effect only while the window draws the system bar
            // backgrounds.
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = this
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Light status bar colors get dark status bar icons
                if (ColorTools.luminance(this) > 0.5) {
                    window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
            layoutBinding.statusBar.setBackgroundColor(this)
        }
    }

    override fun invoke(receiver: Any) {
        receiver.applyStatusBarColor()
    }
}
