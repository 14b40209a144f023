/*
 * Reads a key-value configuration map and pushes each recognised entry onto the MRZ camera view,
 * its permission screen, the NFC passport view's configuration object and the two view models. A
 * caller first stores the map with setConfigValues, then calls applyAllConfigValues once the views
 * and view models exist. Every ConfigKey entry is visited in turn, and applyConfigValue routes it
 * to one branch. Most branches run only when their key is in the map. The top-bar button colour
 * branch always runs and falls back to colour resources.
 */
package io.gallero.sdk.ui.view.nfc

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import config.ConfigKey
import camera.CameraFacing
import camera.PreviewMode
import orientation.CameraOrientationMode
import io.gallero.sdk.ui.view.mrz.MRZCameraView
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import ch.pelsanix.myPelsanix.R

/**
 * Holds the map given to setConfigValues between that call and later reads by applyAllConfigValues
 * and passportPhotoSaveCallback.
 */
internal class NfcPassportConfigurator {
    /**
     * Whether the success beep is enabled.
     */
    var enabled: Boolean = true

    /**
     * Configuration for the NfcPassport related screens.
     */
    private var values: Map<String, Any?> = HashMap()

    /**
     * The safe cast yields null when the key is absent or its value is not a Class. Because of
     * type erasure, the ImageCallback bound is not checked at runtime.
     */
    val passportPhotoSaveCallback: Class<out ImageCallback>? get() {
        return values[ConfigKey.PASSPORT_PHOTO_SAVE_CALLBACK.key] as? Class<out ImageCallback>
    }

    /**
     * Stores the caller's map reference rather than a copy. Later changes to a mutable map passed
     * here are seen by the next apply or read.
     */
    fun setConfigValues(map: Map<String, Any?>) {
        values = map
    }

    /**
     * Runs [fn] only if [key] is present in the configuration values.
     */
    private fun invokeIfPresent(key: ConfigKey, fn: Any.() -> Unit): Boolean? {
        // Gives true when the key exists and null otherwise, so fn runs only for present keys with
        // the receiver true. A key mapped to null still counts as present because containsKey is
        // used, not a null value check.
        val present = values.containsKey(key.key).takeIf { it }
        present?.fn()
        return present
    }

    /**
     * Must run after setConfigValues. With an empty map, only the button colour branch has any
     * effect, and it applies the resource defaults.
     */
    fun applyAllConfigValues(
        mrzCameraViewModel: MrzCameraViewModel,
        nfcPassportViewModel: NfcPassportViewModel,
        mrzCameraView: MRZCameraView,
        nfcPassportView: NfcPassportView,
        context: Context
    ) {
        // Visits every enum constant in declaration order, whether or not it is in the map. Keys
        // without a branch reach the empty else.
        ConfigKey.values().forEach {
            applyConfigValue(it,mrzCameraViewModel, nfcPassportViewModel, mrzCameraView, nfcPassportView, context)
        }
    }

    /**
     * Each branch reads its value straight from values and casts it to the type its target setter
     * takes.
     */
    private fun applyConfigValue(
        key: ConfigKey,
        mrzCameraViewModel: MrzCameraViewModel,
        nfcPassportViewModel: NfcPassportViewModel,
        mrzCameraView: MRZCameraView,
        nfcPassportView: NfcPassportView,
        context: Context
    ) {
        // Unqualified names inside the branches, such as root, toggleButton, cameraButton,
        // finderOverlay and finderDescription, resolve against cameraBinding.
        with(mrzCameraView.cameraBinding) {
            when (key) {
                ConfigKey.FLASH_ENABLED -> {
                    invokeIfPresent(key) {
                        mrzCameraViewModel.setFlashEnabled(values[key.key] as Boolean)
                    }
                }
                ConfigKey.SUCCESS_BEEP_ENABLED -> {
                    invokeIfPresent(key) {
                        // Stores the value in this configurator rather than in a view, so it takes
                        // effect only where the enabled property is read.
                        enabled = values[key.key] as Boolean
                    }
                }
                ConfigKey.ORIENTATION_LOCK_MODE -> {
                    invokeIfPresent(key) {
                        mrzCameraView.setCameraOrientationMode(values[key.key] as CameraOrientationMode)
                    }
                }
                ConfigKey.CAMERA_MODULE -> {
                    invokeIfPresent(key) {
                        mrzCameraView.setCameraModule(values[key.key] as CameraFacing)
                    }
                }
                ConfigKey.TOP_BAR_BACKGROUND_COLOR -> {
                    invokeIfPresent(key) {
                        // One colour goes to three targets: the camera binding root, the
                        // permission view and the passport view's toolbar colour. This keeps both
                        // screens' top bars matching.
                        root.setBackgroundColor(values[key.key] as Int)
                        mrzCameraView.permissionBinding.cameraPermissionView.setBackgroundColor(values[key.key] as Int)
                        nfcPassportView.configuration.toolbarColor = values[key.key] as Int
                    }
                }
                // Two keys share this branch, so it runs twice per applyAllConfigValues and gives
                // the same result both times. Unlike the other branches, it does not check
                // presence, so defaults are applied even when neither key is set.
                ConfigKey.TOP_BAR_BUTTONS_COLOR, ConfigKey.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                    var buttonsNormalColor = if (values.containsKey(ConfigKey.TOP_BAR_BUTTONS_COLOR.key)) {
                        values[ConfigKey.TOP_BAR_BUTTONS_COLOR.key] as Int
                    } else {
                        // Used when the caller gave no active colour; it is resolved from the
                        // app's colour resources through the passed context.
                        ContextCompat.getColor(context, R.color.top_bar_buttons_color)
                    }
                    var buttonsInactiveColor = if (values.containsKey(ConfigKey.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                        values[ConfigKey.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(context, R.color.top_bar_buttons_inactive_color)
                    }

                    // A ColorStateList uses the first state set that matches. A pressed but
                    // unchecked toggle therefore gets the normal colour, because pressed is listed
                    // before the unchecked entry.
                    val colorStates = arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    )
                    // Matched by index to colorStates: pressed and checked both use the normal
                    // colour, and unchecked uses the inactive colour.
                    val colors = intArrayOf(
                        buttonsNormalColor,
                        buttonsNormalColor,
                        buttonsInactiveColor
                    )

                    val myList = ColorStateList(colorStates, colors)
                    toggleButton.imageTintList = myList

                    // Only the toggle button gets the inactive colour. The cancel button, the
                    // permission screen and the passport toolbar buttons all use the normal
                    // colour.
                    cameraButton.setTextColor(buttonsNormalColor)

                    with(mrzCameraView.permissionBinding) {
                        cameraPermissionDescription.setTextColor(buttonsNormalColor)
                        enableCameraBtn.setTextColor(buttonsNormalColor)
                        permissionIcon.setColorFilter(buttonsNormalColor)
                    }
                    nfcPassportView.configuration.toolbarButtonColor = buttonsNormalColor
                }
                ConfigKey.CAMERA_OVERLAY_COLOR -> {
                    invokeIfPresent(key) {
                        finderOverlay.setOverlayColor(values[key.key] as Int)
                    }
                }
                ConfigKey.CAMERA_PREVIEW_MODE -> {
                    invokeIfPresent(key) {
                        mrzCameraView.setCameraPreviewMode(values[key.key] as PreviewMode)
                    }
                }
                ConfigKey.FINDER_LINE_COLOR -> {
                    invokeIfPresent(key) {
                        val finderColor = values[key.key] as Int
                        finderOverlay.setStrokeColor(finderColor)
                        // The !! throws if the document finder ImageView is missing from
                        // mrzCameraView's hierarchy.
                        val shapeDrawable = mrzCameraView.findViewById<ImageView>(R.id.mrz_nfc_document_finder)!!.drawable
                        // Only a GradientDrawable can take a new stroke here. Any other drawable
                        // keeps its look, and only the overlay stroke changes.
                        if (shapeDrawable is GradientDrawable) {
                            // The stroke width comes from a dimension resource, not from
                            // FINDER_LINE_WIDTH. That key changes only the overlay's width.
                            shapeDrawable.setStroke(context.resources.getDimensionPixelSize(R.dimen.finder_stroke_width), finderColor)
                        }
                    }
                }
                ConfigKey.FINDER_TEXT_HINT_COLOR -> {
                    invokeIfPresent(key) {
                        finderDescription.setTextColor(values[key.key] as Int)
                    }
                }
                ConfigKey.FINDER_LINE_WIDTH -> {
                    invokeIfPresent(key) {
                        finderOverlay.setStrokeWidth(values[key.key] as Int)
                    }
                }
                ConfigKey.CANCEL_BUTTON_TITLE -> {
                    invokeIfPresent(key) {
                        cameraButton.text = values[key.key] as String
                    }
                }
                ConfigKey.FINDER_TEXT_HINT -> {
                    invokeIfPresent(key) {
                        finderDescription.text = values[key.key] as String
                    }
                }
                ConfigKey.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                    invokeIfPresent(key) {
                        mrzCameraView.permissionBinding.cameraPermissionDescription.text = values[key.key] as String
                    }
                }
                ConfigKey.ENABLE_CAMERA_BUTTON_TITLE -> {
                    invokeIfPresent(key) {
                        mrzCameraView.permissionBinding.enableCameraBtn.text = values[key.key] as String
                    }
                }

                ConfigKey.SCAN_PASSPORT_TITLE -> {
                    invokeIfPresent(key) {
                        nfcPassportView.configuration.scanPassportTitle = values[key.key] as String
                    }
                }
                ConfigKey.HOLD_OVER_THE_CHIP_TITLE -> {
                    invokeIfPresent(key) {
                        // The HOLD_OVER_THE_CHIP_TITLE key sets the downloadDataTitle field, not a
                        // field named after the key.
                        nfcPassportView.configuration.downloadDataTitle = values[key.key] as String
                    }
                }
                ConfigKey.DOWNLOADING_DATA_TITLE -> {
                    invokeIfPresent(key) {
                        nfcPassportView.configuration.downloadingDataTitle = values[key.key] as String
                    }
                }
                ConfigKey.DOWNLOAD_ERROR_TITLE -> {
                    invokeIfPresent(key) {
                        nfcPassportView.configuration.downloadErrorTitle = values[key.key] as String
                    }
                }
                ConfigKey.AUTH_ERROR_TITLE -> {
                    invokeIfPresent(key) {
                        nfcPassportView.configuration.authErrorTitle = values[key.key] as String
                    }
                }
                ConfigKey.CHIP_DISABLED_ERROR_TITLE -> {
                    invokeIfPresent(key) {
                        nfcPassportView.configuration.chipDisabledErrorTitle = values[key.key] as String
                    }
                }
                ConfigKey.NO_CHIP_ERROR_TITLE -> {
                    invokeIfPresent(key) {
                        nfcPassportView.configuration.noChipErrorTitle = values[key.key] as String
                    }
                }
                ConfigKey.RETRY_BUTTON_TITLE -> {
                    invokeIfPresent(key) {
                        nfcPassportView.configuration.retryButtonTitle = values[key.key] as String
                    }
                }
                ConfigKey.PROGRESS_BAR_COLOR -> {
                    invokeIfPresent(key) {
                        nfcPassportView.configuration.progressBarColor = values[key.key] as Int
                    }
                }
                ConfigKey.SHOULD_SAVE_PHOTO_IMAGE_IN_STORAGE -> {
                    invokeIfPresent(key) {
                        // This is the only branch besides FLASH_ENABLED that writes to a view
                        // model rather than to a view or a configuration field.
                        nfcPassportViewModel.setSaveEnabled(values[key.key] as Boolean)
                    }
                }
                ConfigKey.USE_BUTTONS_ALL_CAPS -> {
                    invokeIfPresent(key) {
                        val useAllCaps = values[key.key] as Boolean
                        // The all-caps flag goes to three targets: the permission screen's enable
                        // button, the cancel button and the passport view's buttons. The two
                        // camera-screen buttons are set directly, and the passport view gets it
                        // through its configuration.
                        mrzCameraView.permissionBinding.enableCameraBtn.isAllCaps = useAllCaps
                        mrzCameraView.cameraBinding.cameraButton.isAllCaps = useAllCaps
                        nfcPassportView.configuration.isButtonsAllCaps = useAllCaps
                    }
                }
                else -> {}
            }
        }
    }
}
