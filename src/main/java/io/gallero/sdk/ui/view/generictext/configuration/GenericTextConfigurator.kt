/*
 * Applies scanner configuration values, held in a string-keyed map, to the camera view model, the
 * scanner view's bindings and the text recognizer. updateValues replaces the whole map. Each
 * applyConfiguration call then handles one ScannerConfigurationKey: it looks up that key's string
 * in the map, casts the stored value to the type the target setter takes and passes it on. Keys
 * with no entry in the map are skipped, except the two top-bar button colour keys, which fall back
 * to colour resources. So updateValues must run before applyConfiguration for any configured value
 * to take effect.
 */
package io.gallero.sdk.ui.view.generictext.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import camera.CameraFacing
import camera.PreviewMode
import colors.ColorTools as ColorMath
import app.core.OcrLanguage
import orientation.CameraOrientationMode
import textrecognition.GenericTextRecognizer
import ch.pelsanix.myPelsanix.R
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel
import io.gallero.sdk.ui.view.generictext.TextDataScannerView

internal class GenericTextConfigurator {

    /**
     * Starts empty, so until updateValues is called every key is skipped except the button-colour
     * branch, which then applies only the resource defaults.
     */
    private var values: Map<String, Any> = HashMap<String, Any>()

    // Runs the block only when a value is set for the key; returns true then, null otherwise.
    private inline fun invokeIfPresent(key: ScannerConfigurationKey,
                                       block: Any.() -> Unit): Boolean? = if (values.containsKey(key.key)) {
        // The block's receiver is this constant true rather than the stored value, so each block
        // reads values[value.key] itself.
        val value = true
        value.block()
        value
    } else {
        null
    }

    fun applyConfiguration(
            value: ScannerConfigurationKey,
            viewModel: TextDataScannerCameraViewModel,
            view: TextDataScannerView,
            genericTextRecognizer: GenericTextRecognizer,
            context: Context
    ) {
        val binding = view.binding
        // A cast inside a branch throws ClassCastException when the stored value has another type,
        // for example an Int stored under FLASH_ENABLED. Keys not listed here fall through to the
        // empty else.
        when(value) {
            ScannerConfigurationKey.FLASH_ENABLED -> invokeIfPresent(value) {
                viewModel.setFlashEnabled(values[value.key] as Boolean)
            }
            ScannerConfigurationKey.ORIENTATION_LOCK_MODE -> invokeIfPresent(value) {
                view.setCameraOrientationMode(values[value.key] as CameraOrientationMode)
            }
            ScannerConfigurationKey.CAMERA_MODULE -> invokeIfPresent(value) {
                view.setCameraModule(values[value.key] as CameraFacing)
            }
            ScannerConfigurationKey.CAMERA_PREVIEW_MODE ->  invokeIfPresent(value) {
                view.setCameraPreviewMode(values[value.key] as PreviewMode)
            }
            ScannerConfigurationKey.TOP_BAR_BACKGROUND_COLOR -> invokeIfPresent(value) {
                val color = values[value.key] as Int
                // Throws ClassCastException if the context is not an Activity; the null-safe calls
                // only cover an Activity whose window is null.
                val window = (context as Activity).window
                window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window?.setStatusBarColor(color)
                // Light status bar icons need API 23 (M). A luminance above 0.5 switches to dark
                // icons so they stay readable on a light colour. setSystemUiVisibility replaces
                // the decor view's other visibility flags with this single flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val darkness = ColorMath.luminance(color)
                    if (darkness > 0.5 && window != null) {
                        window.decorView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                    }
                }

                // The same colour goes to the top bar and the camera permission screen background,
                // so both match the status bar.
                binding.topBar.setBackgroundColor(color)
                view.permissionBinding.cameraPermissionView.setBackgroundColor(color)
            }
            ScannerConfigurationKey.TOP_BAR_BUTTONS_COLOR,
            ScannerConfigurationKey.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                // Both button-colour keys share this branch and rebuild both colours. Applying
                // either key therefore picks up the current value of the other key, or that key's
                // resource default when it is absent.
                val colorActive = if(values.containsKey(ScannerConfigurationKey.TOP_BAR_BUTTONS_COLOR.key)) {
                    values[ScannerConfigurationKey.TOP_BAR_BUTTONS_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, R.color.topBarButtons)
                }

                val colorInactive = if(values.containsKey(ScannerConfigurationKey.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                    values[ScannerConfigurationKey.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, R.color.topBarButtonsInactive)
                }

                // State specs are matched in order and the first match wins. A pressed button gets
                // colorActive even if unchecked, a checked one gets colorActive, and any other
                // state matches the unchecked entry and gets colorInactive.
                val colorList = ColorStateList(
                        arrayOf(
                                intArrayOf(android.R.attr.state_pressed),
                                intArrayOf(android.R.attr.state_checked),
                                intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(colorActive, colorActive, colorInactive)
                )
                binding.flashBtn.setColorFilter(colorList)
                // Only the flash button uses the state list; the cancel button and the permission
                // widgets always get the active colour.
                binding.cameraButton.setTextColor(colorActive)
                view.permissionBinding.cameraPermissionDescription.setTextColor(colorActive)
                view.permissionBinding.enableCameraBtn.setTextColor(colorActive)
                view.permissionBinding.permissionIcon.setColorFilter(colorActive)
            }
            ScannerConfigurationKey.CAMERA_OVERLAY_COLOR -> invokeIfPresent(value) {
                binding.finderOverlay.setOverlayColor(values[value.key] as Int)
            }
            ScannerConfigurationKey.FINDER_LINE_COLOR -> invokeIfPresent(value) {
                binding.finderOverlay.setStrokeColor(values[value.key] as Int)
            }
            ScannerConfigurationKey.FINDER_TEXT_HINT_COLOR -> invokeIfPresent(value) {
                view.binding.finderDescription.setTextColor(values[value.key] as Int)
            }
            ScannerConfigurationKey.FINDER_LINE_WIDTH -> invokeIfPresent(value) {
                binding.finderOverlay.setStrokeWidth(values[value.key] as Int)
            }
            ScannerConfigurationKey.CANCEL_BUTTON_TITLE -> invokeIfPresent(value) {
                binding.cameraButton.text = values[value.key] as String
            }
            ScannerConfigurationKey.ENABLE_CAMERA_EXPLANATION_TEXT -> invokeIfPresent(value) {
                view.permissionBinding.cameraPermissionDescription.text = values[value.key] as String
            }
            ScannerConfigurationKey.ENABLE_CAMERA_BUTTON_TITLE -> invokeIfPresent(value) {
                view.permissionBinding.enableCameraBtn.text = values[value.key] as String
            }
            ScannerConfigurationKey.WORDBOX_HIGHLIGHT_COLOR -> invokeIfPresent(value) {
                binding.resultView.setColor(values[value.key] as Int)
            }
            ScannerConfigurationKey.WORDBOX_HIGHLIGHT_ENABLED -> invokeIfPresent(value) {
                // false hides the result view with GONE, so it also takes no layout space.
                binding.resultView.visibility = if (values[value.key] as Boolean) View.VISIBLE else View.GONE
            }
            ScannerConfigurationKey.MINIMUM_NUMBER_OF_REQUIRED_FRAMES_WITH_EQUAL_RECOGNITION_RESULT -> invokeIfPresent(value) {
                genericTextRecognizer.setMinimumRequiredFramesWithEqualRecognitionResult(values[value.key] as Int)
            }
            ScannerConfigurationKey.MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES -> invokeIfPresent(value) {
                genericTextRecognizer.setMaxAccumulatedFrames(values[value.key] as Int)
            }
            ScannerConfigurationKey.SUPPORTED_LANGUAGES -> invokeIfPresent(value) {
                // Each tag is converted with !!, so a tag that fromLanguageTag maps to null throws
                // NullPointerException before any language is set. The stored value must be an
                // Array<String>, not a List.
                val languages = (values[value.key] as Array<String>).map { OcrLanguage.fromLanguageTag(it)!! }.toList()
                genericTextRecognizer.setSupportedLanguages(languages)
            }
            ScannerConfigurationKey.OCR_RESOLUTION_LIMIT -> invokeIfPresent(value) {
                genericTextRecognizer.setOcrResolutionLimit(values[value.key] as Int)
            }
            ScannerConfigurationKey.USE_BUTTONS_ALL_CAPS -> invokeIfPresent(value) {
                val isAllCaps = values[value.key] as Boolean
                // One flag goes to both text buttons so their capitalisation matches.
                view.permissionBinding.enableCameraBtn.isAllCaps = isAllCaps
                binding.cameraButton.isAllCaps = isAllCaps
            }
            else -> {}
        }
    }

    /**
     * Replaces the map reference rather than merging, so keys missing from the new map count as
     * unset on later applyConfiguration calls. Settings already applied to the views are left as
     * they are.
     */
    fun updateValues(map: Map<String, Any>) {
        values = map
    }

}
