/*
 * Applies configuration entries, one key at a time, from a string-keyed map onto a license plate
 * scanner screen. The targets are the view bindings, the camera view model, a KeyHolder and a
 * confirmation dialog config. setConfigurationValues installs the map, and each later apply call
 * looks up one ConfigurationKey by its string, casts the value to the type that branch expects and
 * writes it to its target. Most branches skip keys absent from the map, but the top bar button
 * color branch falls back to resource colors. The map is shared state read by every apply call, so
 * replacing it affects only calls made afterwards.
 */
package io.gallero.sdk.ui.view.licenseplate.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.licenseplate.dialog.LicensePlateDialogConfig
import orientation.CameraOrientationMode
import camera.CameraFacing
import camera.PreviewMode as CameraPreviewMode
import platescanner.LicensePlateScanStrategy
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerView
import keys.KeyHolder
import ch.pelsanix.myPelsanix.R
import androidx.core.graphics.ColorUtils as LuminanceUtils

internal class LicensePlateConfigurator {

    /**
     * Configuration values applied by [apply].
     */
    private var values: Map<String, Any> = HashMap()

    /**
     * Execute the given code block, if the given ConfigurationValue is contained in the current
     * configuration map.
     *
     * @param key   The ConfigurationValue to use for configuration.
     * @param block The code block to execute on value extraction.
     */
    private fun applyIfPresent(key: ConfigurationKey, block: Boolean.() -> Unit) =
        values.containsKey(key.key).takeIf { it }?.apply(block)

    /**
     * Apply the given ConfigurationValue to the LicensePlateScannerView, LicensePlateScannerCameraViewModel and the KeyHolder.
     *
     * @param value                     The ConfigurationValue to apply.
     * @param viewModel                 The LicensePlateScannerCameraViewModel to configure.
     * @param view                      The LicensePlateScannerView to customize.
     * @param licensePlateScanner       The KeyHolder to configure.
     * @param confirmationDialogConfig   Config for the confirmation dialog.
     * @param context                   Context used for the window and default colors.
     */
    fun apply(
        value: ConfigurationKey,
        viewModel: LicensePlateScannerCameraViewModel,
        view: LicensePlateScannerView,
        licensePlateScanner: KeyHolder,
        confirmationDialogConfig: LicensePlateDialogConfig,
        context: Context
    ) {
        // with(view.binding) lets the branches name binding children such as topBar, cancelBtn,
        // finderOverlay and finderDescription directly, while the permission screen is reached
        // explicitly through view.permissionBinding.
        with(view.binding) {
            // Each applyIfPresent branch runs only when the map contains the key's string, so a
            // missing key leaves its target untouched. A present value of another type than the
            // cast expects throws ClassCastException.
            when (value) {
                ConfigurationKey.FLASH_ENABLED -> applyIfPresent(value) {
                    // The cast requires a Boolean in the map, which is assigned to the view
                    // model's flashOn value.
                    viewModel.flashOn.value = values[value.key] as Boolean
                }

                ConfigurationKey.ORIENTATION_LOCK_MODE -> applyIfPresent(value) {
                    view.setCameraOrientationMode(values[value.key] as CameraOrientationMode)
                }

                ConfigurationKey.CAMERA_MODULE -> applyIfPresent(value) {
                    view.setCameraModule(values[value.key] as CameraFacing)
                }

                ConfigurationKey.TOP_BAR_BACKGROUND_COLOR -> applyIfPresent(value) {
                    // The same color feeds the status bar, the top bar and the camera permission
                    // view, so the three share one background.
                    val color = values[value.key] as Int

                    (context as Activity).window?.run {
                        // Setting statusBarColor needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which
                        // tells the window to draw the system bar backgrounds itself.
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = color

                        // Dark status bar icons on light backgrounds
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && LuminanceUtils.calculateLuminance(color) > 0.5) {
                            // Pure white has luminance 1.0, which is above 0.5, so the icons turn
                            // dark, while black at 0.0 leaves visibility unchanged. This
                            // assignment sets systemUiVisibility to this single flag.
                            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }

                    topBar.setBackgroundColor(color)
                    view.permissionBinding.cameraPermissionView.setBackgroundColor(color)
                }

                // Both keys share one branch that rebuilds both colors from the map, so applying
                // either key applies both. The branch runs even when neither key is present, in
                // which case it uses the resource defaults.
                ConfigurationKey.TOP_BAR_BUTTONS_COLOR, ConfigurationKey.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                    val color = if (values.contains(ConfigurationKey.TOP_BAR_BUTTONS_COLOR.key)) {
                        values[ConfigurationKey.TOP_BAR_BUTTONS_COLOR.key] as Int
                    } else {
                        // This is the active color used when TOP_BAR_BUTTONS_COLOR is absent.
                        ContextCompat.getColor(context, R.color.ksc_line_stroke)
                    }
                    val ivColor = if (values.contains(ConfigurationKey.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                        values[ConfigurationKey.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                    } else {
                        // This is the unchecked color used when TOP_BAR_BUTTONS_INACTIVE_COLOR is
                        // absent.
                        ContextCompat.getColor(context, R.color.ksc_line_inactive)
                    }

                    // ColorStateList takes the first state set that matches, in this order. A
                    // toggle that is pressed but unchecked matches the first row and gets color,
                    // not ivColor.
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    )
                    // The colors line up with the state rows by position, so the order here must
                    // match the states array.
                    val colors = intArrayOf(color, color, ivColor)
                    val colorStateList = ColorStateList(states, colors)

                    // Only topBarToggle gets the state-dependent tint, and the cancel button and
                    // permission views receive the active color as a single value.
                    topBarToggle.setColorFilter(colorStateList)
                    cancelBtn.setTextColor(color)
                    view.permissionBinding.cameraPermissionDescription.setTextColor(color)
                    view.permissionBinding.enableCameraBtn.setTextColor(color)
                    view.permissionBinding.permissionIcon.setColorFilter(color)
                }

                ConfigurationKey.CAMERA_OVERLAY_COLOR -> applyIfPresent(value) {
                    finderOverlay.setOverlayColor(values[value.key] as Int)
                }

                ConfigurationKey.CAMERA_PREVIEW_MODE -> applyIfPresent(value) {
                    view.setCameraPreviewMode(values[value.key] as CameraPreviewMode)
                }

                ConfigurationKey.FINDER_LINE_COLOR -> applyIfPresent(value) {
                    finderOverlay.setStrokeColor(values[value.key] as Int)
                }

                ConfigurationKey.FINDER_LINE_WIDTH -> applyIfPresent(value) {
                    // The width is read as an Int and handed to the finder overlay unchanged.
                    finderOverlay.setStrokeWidth(values[value.key] as Int)
                }

                ConfigurationKey.CANCEL_BUTTON_TITLE -> applyIfPresent(value) {
                    cancelBtn.text = values[value.key] as String
                }

                ConfigurationKey.ENABLE_CAMERA_EXPLANATION_TEXT -> applyIfPresent(value) {
                    view.permissionBinding.cameraPermissionDescription.text = values[value.key] as String
                }

                ConfigurationKey.ENABLE_CAMERA_BUTTON_TITLE -> applyIfPresent(value) {
                    view.permissionBinding.enableCameraBtn.text = values[value.key] as String
                }

                ConfigurationKey.MIN_EQUAL_FRAMES_RESULTS_COUNT -> applyIfPresent(value) {
                    // These two counts are written straight into the KeyHolder and are not
                    // range-checked here.
                    licensePlateScanner.minEqualFramesResultsCount = values[value.key] as Int
                }

                ConfigurationKey.MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES -> applyIfPresent(value) {
                    licensePlateScanner.maximumAccumulatedFrames = values[value.key] as Int
                }

                ConfigurationKey.USE_BUTTONS_ALL_CAPS -> applyIfPresent(value) {
                    // One flag sets the all-caps behaviour of both the enable camera button and
                    // the cancel button.
                    val allCaps = values[value.key] as Boolean

                    view.permissionBinding.enableCameraBtn.isAllCaps = allCaps
                    cancelBtn.isAllCaps = allCaps
                }

                ConfigurationKey.CONFIRMATION_DIALOG_TITLE -> applyIfPresent(value) {
                    // The confirmation dialog branches only mutate fields of the
                    // confirmationDialogConfig passed in by the caller and touch no view.
                    confirmationDialogConfig.dialogTitle = values[value.key] as String
                }

                ConfigurationKey.CONFIRMATION_DIALOG_MESSAGE -> applyIfPresent(value) {
                    confirmationDialogConfig.dialogMessage = values[value.key] as String
                }

                ConfigurationKey.CONFIRMATION_DIALOG_CONFIRM_BUTTON_TITLE -> applyIfPresent(value) {
                    confirmationDialogConfig.confirmButtonText = values[value.key] as String
                }

                ConfigurationKey.CONFIRMATION_DIALOG_RETRY_BUTTON_TITLE -> applyIfPresent(value) {
                    confirmationDialogConfig.retryButtonText = values[value.key] as String
                }

                ConfigurationKey.CONFIRMATION_DIALOG_ACCENT_COLOR -> applyIfPresent(value) {
                    confirmationDialogConfig.accentColor = values[value.key] as Int
                }

                ConfigurationKey.CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED -> applyIfPresent(value) {
                    confirmationDialogConfig.isButtonFilled = values[value.key] as Boolean
                }

                ConfigurationKey.CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED_TEXT_COLOR -> applyIfPresent(value) {
                    confirmationDialogConfig.filledButtonTextColor = values[value.key] as Int
                }

                ConfigurationKey.FINDER_TEXT_HINT -> applyIfPresent(value) {
                    finderDescription.text = values[value.key] as String
                }

                ConfigurationKey.FINDER_TEXT_HINT_COLOR -> applyIfPresent(value) {
                    finderDescription.setTextColor(values[value.key] as Int)
                }

                ConfigurationKey.SCAN_STRATEGY -> applyIfPresent(value) {
                    // The stored value must be a LicensePlateScanStrategy instance, or the cast
                    // throws.
                    licensePlateScanner.scanStrategy = values[value.key] as LicensePlateScanStrategy
                }

                ConfigurationKey.SIGNIFICANT_SHAKE_DELAY -> applyIfPresent(value) {
                    // The value must be boxed as a Long. A value of 500L works, while 500 stored
                    // as an Int throws ClassCastException, because Kotlin does not widen boxed
                    // numbers on a cast.
                    view.setSignificantShakeDelay(values[value.key] as Long)
                }
            }
        }
    }

    /**
     * Replace the configuration values used by [apply].
     */
    fun setConfigurationValues(map: Map<String, Any>) {
        // The map is stored by reference, so the caller's map is used as it stands rather than
        // copied. Before this is called, values is an empty HashMap, so every applyIfPresent
        // branch does nothing and the button color branch uses only resource defaults.
        values = map
    }
}
