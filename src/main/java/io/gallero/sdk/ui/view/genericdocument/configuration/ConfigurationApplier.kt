/*
 * Pushes values from a string-keyed configuration map onto a generic document scanning screen,
 * which is made of a camera view, a field list view and their view models. A caller first hands
 * over the map with setConfiguration, then calls applyConfiguration once per ConfigurationKey.
 * Each call reads the entry stored under that key's key string, casts it to the type the target
 * expects, and applies it to a binding widget, a view setter, the field list's configuration
 * object or a view model. Most keys do nothing when absent, while the top bar button colors and
 * the details colors fall back to color resources or theme attributes. The map is the only state
 * the class holds.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import orientation.CameraOrientationMode
import camera.CameraFacing
import camera.PreviewMode
import androidx.core.graphics.ColorUtils as ColorLuminance
import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraView
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListView
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListViewModel
import ch.pelsanix.myPelsanix.R.color as DefaultColors
import ch.pelsanix.myPelsanix.R.attr as ThemeAttrs

/**
 * Holds one configuration map and applies it key by key; it keeps no record of which keys were
 * already applied, so applying the same key again repeats the work.
 */
class ConfigurationApplier {

    /**
     * Dispatches on the given key. A value of the wrong type in the map surfaces as a
     * ClassCastException from the cast in the matching branch, and keys with no branch fall into
     * the empty else case.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun applyConfiguration(
        value: ConfigurationKey,
        cameraViewModel: GenericDocumentCameraViewModel,
        fieldListViewModel: GenericDocumentFieldListViewModel,
        cameraView: GenericDocumentCameraView,
        fieldListView: GenericDocumentFieldListView,
        context: Context
    ) {
        // Camera view binding, reused by the branches that style the top bar, the flash and cancel
        // buttons and the finder overlay.
        val cameraBinding = cameraView.binding

        @Suppress("NestedBlockDepth")
        when (value) {
            ConfigurationKey.FLASH_ENABLED -> invokeIfPresent(value) {
                cameraViewModel.setFlashEnabled(configurationMap[value.key] as Boolean)
            }

            ConfigurationKey.ORIENTATION_LOCK_MODE -> invokeIfPresent(value) {
                cameraView.setCameraOrientationMode(configurationMap[value.key] as CameraOrientationMode)
            }

            ConfigurationKey.CAMERA_MODULE -> invokeIfPresent(value) {
                cameraView.setCameraModule(configurationMap[value.key] as CameraFacing)
            }

            ConfigurationKey.CAMERA_PREVIEW_MODE -> invokeIfPresent(value) {
                cameraView.setCameraPreviewMode(configurationMap[value.key] as PreviewMode)
            }

            // Colors the status bar, the camera top bar and the permission screen root with one
            // color; the context must be an Activity, otherwise the cast throws
            // ClassCastException.
            ConfigurationKey.TOP_BAR_BACKGROUND_COLOR -> invokeIfPresent(value) {
                val color = configurationMap[value.key] as Int
                val window = (context as Activity).window
                // The flag lets the window draw the status bar background itself, which the
                // statusBarColor set next needs in order to take effect.
                window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window?.statusBarColor = color
                // The light status bar icon flag exists only from API 23 (M) on, so older devices
                // keep their default icons.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // calculateLuminance runs from 0 for black to 1 for white; white gives 1.0 >
                    // 0.5 and sets the flag, while black gives 0.0 and leaves visibility
                    // untouched.
                    val luminance = ColorLuminance.calculateLuminance(color)
                    // If background is bright, set icons to black
                    if (luminance > 0.5) {
                        // Assigning rather than or-ing replaces any other visibility flags already
                        // set on the decor view.
                        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                }
                cameraBinding.topBar.run { setBackgroundColor(color) }
                cameraView.permissionBinding.root.run { setBackgroundColor(color) }
            }

            // Both keys share one branch because the flash tint needs the active and inactive
            // color together. It runs whether or not either key is set, taking the color resources
            // as defaults, so applying either key gives the same result.
            ConfigurationKey.TOP_BAR_BUTTONS_COLOR,
            ConfigurationKey.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                val color = if (configurationMap.containsKey(ConfigurationKey.TOP_BAR_BUTTONS_COLOR.key)) {
                    configurationMap[ConfigurationKey.TOP_BAR_BUTTONS_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, DefaultColors.topBarButtons)
                }

                val inactiveColor =
                    if (configurationMap.containsKey(ConfigurationKey.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                        configurationMap[ConfigurationKey.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(context, DefaultColors.topBarButtonsInactive)
                    }

                // States are matched in order and the first match wins: a pressed or checked
                // button gets color, and an unchecked one gets inactiveColor. Since every state is
                // either checked or unchecked, the list always resolves to one of the two colors.
                val dualStateColorList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ),
                    intArrayOf(color, color, inactiveColor)
                )
                // Only the flash button uses the state list; the other widgets take the single
                // active color.
                cameraBinding.flashBtn.setColorFilter(dualStateColorList)
                cameraBinding.cancelBtn.setTextColor(color)
                cameraView.permissionBinding.cameraPermissionDescription.setTextColor(color)
                cameraView.permissionBinding.enableCameraBtn.setTextColor(color)
                cameraView.permissionBinding.permissionIcon.setColorFilter(color)
            }

            ConfigurationKey.CAMERA_OVERLAY_COLOR -> invokeIfPresent(value) {
                cameraBinding.finderOverlay.setOverlayColor(configurationMap[value.key] as Int)
            }

            ConfigurationKey.FINDER_LINE_COLOR -> invokeIfPresent(value) {
                cameraBinding.finderOverlay.setStrokeColor(configurationMap[value.key] as Int)
            }

            ConfigurationKey.FINDER_LINE_WIDTH -> invokeIfPresent(value) {
                cameraBinding.finderOverlay.setStrokeWidth(configurationMap[value.key] as Int)
            }

            ConfigurationKey.CANCEL_BUTTON_TITLE -> invokeIfPresent(value) {
                cameraBinding.cancelBtn.text = configurationMap[value.key] as String
            }

            ConfigurationKey.ENABLE_CAMERA_EXPLANATION_TEXT -> invokeIfPresent(value) {
                cameraView.permissionBinding.cameraPermissionDescription.text =
                    configurationMap[value.key] as String
            }

            ConfigurationKey.ENABLE_CAMERA_BUTTON_TITLE -> invokeIfPresent(value) {
                cameraView.permissionBinding.enableCameraBtn.text =
                    configurationMap[value.key] as String
            }

            ConfigurationKey.CLEAR_BUTTON_TITLE -> invokeIfPresent(value) {
                fieldListView.binding.genericDocumentClearButton.text = configurationMap[value.key] as String
            }

            ConfigurationKey.START_SCANNING_TITLE -> invokeIfPresent(value) {
                // Goes into the field list's configuration object instead of a widget, as do the
                // other field list color and text keys below.
                fieldListView.configuration.startScanningTitle = (configurationMap[value.key] as String)
            }

            ConfigurationKey.SUBMIT_BUTTON_TITLE -> invokeIfPresent(value) {
                fieldListView.binding.genericDocumentSubmitButton.text = configurationMap[value.key] as String
            }

            // Unlike the invokeIfPresent branches, this one falls back to the theme attribute when
            // the key is absent, because a missing entry casts to null; so the bottom sheet always
            // gets a color.
            ConfigurationKey.DETAILS_BACKGROUND_COLOR -> {
                val color = (configurationMap[value.key] as Int?)
                    ?: resolveColor(context, ThemeAttrs.detailsBackgroundColor)
                fieldListView.setBottomSheetBackgroundColor(color)
            }

            ConfigurationKey.DETAILS_PRIMARY_COLOR -> {
                val color = (configurationMap[value.key] as Int?)
                    ?: resolveColor(context, ThemeAttrs.detailsPrimaryColor)
                fieldListView.setBottomSheetPrimaryColor(color)
            }

            ConfigurationKey.DETAILS_ACTION_COLOR -> {
                val color = (configurationMap[value.key] as Int?)
                    ?: resolveColor(context, ThemeAttrs.detailsActionColor)
                // The empty state set matches any state, so it must stay last; enabled buttons get
                // the color unchanged. For color 0xFF2196F3 the disabled entry is 0x642196F3,
                // alpha 100 of 255.
                val list = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf()
                    ),
                    // Semi-transparent action color for the disabled state
                    intArrayOf(
                        Color.argb(
                            100,
                            Color.red(color),
                            Color.green(color),
                            Color.blue(color)
                        ),
                        color
                    )
                )
                fieldListView.binding.genericDocumentSubmitButton.setTextColor(list)
            }

            ConfigurationKey.FIELDS_COUNT_TEXT_COLOR -> invokeIfPresent(value) {
                fieldListView.configuration.fieldsCountTextColor = (
                    configurationMap[value.key] as Int
                )
            }

            ConfigurationKey.FIELD_CONFIDENCE_HIGH_COLOR -> invokeIfPresent(value) {
                fieldListView.configuration.fieldConfidenceHighColor = (
                    configurationMap[value.key] as Int
                )
            }

            ConfigurationKey.FIELD_CONFIDENCE_MODERATE_COLOR -> invokeIfPresent(value) {
                fieldListView.configuration.fieldConfidenceModerateColor = (
                    configurationMap[value.key] as Int
                )
            }

            ConfigurationKey.FIELD_CONFIDENCE_LOW_COLOR -> invokeIfPresent(value) {
                fieldListView.configuration.fieldConfidenceLowColor = (
                    configurationMap[value.key] as Int
                )
            }

            ConfigurationKey.FIELD_CONFIDENCE_TEXT_COLOR -> invokeIfPresent(value) {
                fieldListView.configuration.fieldConfidenceTextColor = (
                    configurationMap[value.key] as Int
                )
            }

            ConfigurationKey.TIP_TEXT_COLOR -> invokeIfPresent(value) {
                fieldListView.configuration.tipTextColor = (configurationMap[value.key] as Int)
            }

            ConfigurationKey.TIP_BACKGROUND_COLOR -> invokeIfPresent(value) {
                fieldListView.configuration.tipBackgroundColor = (
                    configurationMap[value.key] as Int
                )
            }

            ConfigurationKey.FIELDS_COUNT_TEXT -> invokeIfPresent(value) {
                fieldListView.configuration.fieldsCountText = (
                    configurationMap[value.key] as String
                )
            }

            ConfigurationKey.CONFIDENCE_VALUE -> invokeIfPresent(value) {
                fieldListView.configuration.confidenceValue = (
                    configurationMap[value.key] as String
                )
            }

            ConfigurationKey.SCAN_BACK_SIDE_TITLE -> invokeIfPresent(value) {
                fieldListView.configuration.scanBackSideTitle = (
                    configurationMap[value.key] as String
                )
            }

            ConfigurationKey.SCAN_FRONT_SIDE_TITLE -> invokeIfPresent(value) {
                fieldListView.configuration.scanFrontSideTitle = (
                    configurationMap[value.key] as String
                )
            }

            ConfigurationKey.SCANNED_EVERYTHING_TITLE -> invokeIfPresent(value) {
                fieldListView.configuration.scannedEverythingTitle = (
                    configurationMap[value.key] as String
                )
            }

            ConfigurationKey.IMAGE_TITLE -> invokeIfPresent(value) {
                fieldListView.configuration.imageTitle = (configurationMap[value.key] as String)
            }

            ConfigurationKey.NO_DATA_TITLE -> invokeIfPresent(value) {
                fieldListView.configuration.noDataTitle = (configurationMap[value.key] as String)
            }

            ConfigurationKey.SHOULD_SAVE_PHOTO_IMAGE_IN_STORAGE -> invokeIfPresent(value) {
                fieldListViewModel.setSessionActive(configurationMap[value.key] as Boolean)
            }

            ConfigurationKey.SHOULD_SAVE_SIGNATURE_IMAGE_IN_STORAGE -> invokeIfPresent(value) {
                fieldListViewModel.setSubmitting(configurationMap[value.key] as Boolean)
            }

            // The unchecked cast only checks for ArrayList at runtime; the element types are not
            // verified here.
            ConfigurationKey.ACCEPTED_DOCUMENT_TYPES -> invokeIfPresent(value) {
                cameraViewModel.setDocumentTypes(
                    configurationMap[value.key] as ArrayList<RootDocumentType>
                )
            }

            // The value must be stored as a Float; a boxed Int or Double in the map throws
            // ClassCastException.
            ConfigurationKey.SHARPNESS_ACCEPTANCE_FACTOR -> invokeIfPresent(value) {
                cameraViewModel.setMinConfidence(configurationMap[value.key] as Float)
            }

            // One flag drives the same all-caps setting on four buttons across both views.
            ConfigurationKey.USE_BUTTONS_ALL_CAPS -> invokeIfPresent(value) {
                val capsValue = configurationMap[value.key] as Boolean
                fieldListView.binding.genericDocumentClearButton.isAllCaps = capsValue
                fieldListView.binding.genericDocumentSubmitButton.isAllCaps = capsValue
                cameraView.permissionBinding.enableCameraBtn.isAllCaps = capsValue
                cameraBinding.cancelBtn.isAllCaps = capsValue
            }

            // Merges into the existing display map: entries with the same name are replaced and
            // others are kept. The cast to MutableMap lets putAll be called on a map typed as
            // read-only.
            ConfigurationKey.FIELDS_DISPLAY_CONFIGURATION -> invokeIfPresent(value) {
                (fieldListView.configuration.fieldsDisplayMap as MutableMap)
                    .putAll(configurationMap[value.key] as HashMap<String, FieldProperties>)
            }

            ConfigurationKey.DOCUMENTS_DISPLAY_CONFIGURATION -> invokeIfPresent(value) {
                (fieldListView.configuration.documentDisplayMap as MutableMap)
                    .putAll(configurationMap[value.key] as HashMap<String, DocumentProperties>)
            }

            else -> {}
        }
    }

    // Runs the block only when the key is present in the configuration map
    private fun invokeIfPresent(value: ConfigurationKey, block: (c: Any) -> Unit) =
        configurationMap.containsKey(value.key).takeIf { it }?.also { block(it) }

    /**
     * Resolves a theme attribute to a color in two steps: the attribute yields a color resource
     * id, then ContextCompat.getColor reads that resource for the context's theme.
     */
    @ColorInt
    private fun resolveColor(context: Context, @AttrRes colorAttr: Int): Int {
        // The array holds a single attribute, so it is read back at index 0.
        val typedArray = context.obtainStyledAttributes(intArrayOf(colorAttr))
        val resourceId = try {
            // Returns the default 0 when the theme does not define the attribute; getColor then
            // throws Resources.NotFoundException, so the theme must supply it.
            typedArray.getResourceId(0, 0)
        } finally {
            // Recycled in finally so the TypedArray is released even if the read throws, and
            // before getColor, which needs only the id.
            typedArray.recycle()
        }
        return ContextCompat.getColor(context, resourceId)
    }

    /**
     * Starts empty, so before setConfiguration every invokeIfPresent branch is a no-op and the
     * fallback branches use their defaults.
     */
    private var configurationMap: Map<String, Any> = HashMap()

    /**
     * Must be called before applyConfiguration. It replaces the whole map rather than merging, and
     * keeps the reference instead of copying it, so later edits to a mutable map passed in are
     * seen by the next applyConfiguration call.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configurationMap = map
    }

    companion object {}
}
