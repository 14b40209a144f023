/*
 * Hosts a camera view that detects several objects at once and lets callers restyle and tune it
 * through a bundle of configuration values. onCreate copies the known keys from the arguments
 * bundle into configurationValues and starts collecting flows from two view models. onCreateView
 * inflates the layout and keeps the detector view, and onViewCreated then pushes every configured
 * value into that view and the detector view model before wiring both view models into the view.
 * Events from either view model pass through dispatchEvent, which hands cancel, error, save and
 * permission requests to the host activity. This order matters because applyConfiguration reads
 * both configurationValues and cameraView, so it can only run after onCreate and onCreateView.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.view.base.BaseUiFragment
import io.gallero.sdk.ui.view.base.PermissionEvent
import io.gallero.sdk.ui.view.base.PermissionViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ch.pelsanix.myPelsanix.R
import config.ConfigKey
import config.AspectRatioRange
import camera.CameraFacing
import camera.PreviewMode
import ui.events.UiEvent
import ui.events.CameraEvent
import orientation.CameraOrientationMode
import multipleobjects.MultipleObjectsDetector
import colors.ColorTools as ColorMath

/**
 * Subclasses only need to supply factory; the layout, configuration, permission handling and event
 * routing all live here.
 */
abstract class BaseMultipleObjectsDetectorFragment : BaseUiFragment() {

    /**
     * Set in onCreateView; any access before then, including applyConfiguration, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cameraView: MultipleObjectsDetectorView
    /**
     * Both view model delegates create their view models from this factory the first time they are
     * read, and onCreate already reads them, so it must be assigned before onCreate runs.
     */
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Stays an empty map when the arguments hold no configuration bundle; applyConfiguration then
     * changes nothing except the top bar button tints, which fall back to resource colors.
     */
    private var configurationValues: Map<String, Any> = HashMap()

    protected val detectorViewModel: BusinessCardsScannerViewModel by viewModels { factory }
    private val baseViewModel: PermissionViewModel by viewModels { factory }

    /**
     * Walks every ConfigKey and acts on a key only when the map holds it, so missing keys leave
     * the layout defaults in place. The single exception is the top bar button colors, which are
     * always applied. Values are cast to the type each setter expects, so a value of the wrong
     * type throws ClassCastException here.
     */
    private fun applyConfiguration() {
        ConfigKey.values().forEach { key ->
            when (key) {
                ConfigKey.FLASH_ENABLED -> {
                    if (configurationValues.containsKey(key.key)) detectorViewModel.setFlashOn(configurationValues[key.key] as Boolean)
                }
                ConfigKey.BATCH_ENABLED -> {
                    if (configurationValues.containsKey(key.key)) detectorViewModel.setAutoCapture(configurationValues[key.key] as Boolean)
                }
                ConfigKey.MAX_NUMBER_OF_OBJECTS -> {
                    // Casting through Number accepts Int, Long or Double; for example, 3.7 becomes
                    // 3 because toInt truncates.
                    if (configurationValues.containsKey(key.key)) detectorViewModel.setMaxCount((configurationValues[key.key] as Number).toInt(), )
                }
                ConfigKey.CAMERA_PREVIEW_MODE -> {
                    if (configurationValues.containsKey(key.key)) cameraView.setCameraPreviewMode(configurationValues[key.key] as PreviewMode)
                }
                ConfigKey.ORIENTATION_LOCK_MODE -> {
                    if (configurationValues.containsKey(key.key)) cameraView.setCameraOrientationMode(configurationValues[key.key] as CameraOrientationMode)
                }
                ConfigKey.CAMERA_MODULE -> {
                    if (configurationValues.containsKey(key.key)) cameraView.setCameraModule(configurationValues[key.key] as CameraFacing)
                }
                ConfigKey.POLYGON_COLOR -> {
                    if (configurationValues.containsKey(key.key)) cameraView.binding.polygonView.setStrokeColor((configurationValues[key.key] as Number).toInt())
                }
                ConfigKey.POLYGON_LINE_WIDTH -> {
                    if (configurationValues.containsKey(key.key)) cameraView.binding.polygonView.setStrokeWidth((configurationValues[key.key] as Number).toInt())
                }
                ConfigKey.POLYGON_BACKGROUND_COLOR -> {
                    cameraView.binding.polygonView.run { if (configurationValues.containsKey(key.key)) setFillColor((configurationValues[key.key] as Number).toInt()) }
                }
                ConfigKey.SHUTTER_BUTTON_OUTER_COLOR -> {
                    cameraView.binding.shutterButton.run { if (configurationValues.containsKey(key.key)) setShutterButtonManualOuterColor((configurationValues[key.key] as Number).toInt()) }
                }
                ConfigKey.SHUTTER_BUTTON_INNER_COLOR -> {
                    cameraView.binding.shutterButton.run { if (configurationValues.containsKey(key.key)) setShutterButtonManualInnerColor((configurationValues[key.key] as Number).toInt()) }
                }
                ConfigKey.SHUTTER_SOUND_ENABLED -> {
                    if (configurationValues.containsKey(key.key)) {
                        val enabled = configurationValues[key.key] as Boolean
                        detectorViewModel.setEnabled(enabled)
                    }
                }
                ConfigKey.TOP_BAR_BACKGROUND_COLOR -> {
                    if (configurationValues.containsKey(key.key)) {
                        val color = (configurationValues[key.key] as Number).toInt()

                        // Requires the view's context to be an Activity, since it needs the window
                        // to recolor the status bar.
                        val activity = cameraView.context as Activity
                        val window = activity.window
                        // Without this flag the window does not draw the system bar backgrounds,
                        // so the statusBarColor set below would have no visible effect.
                        window?.addFlags(
                            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        )
                        window?.statusBarColor = color

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Light status bar icons only exist from API 23, so the check is
                            // limited to that level. A luminance above 0.5, such as white,
                            // switches the status bar to dark icons so they stay readable.
                            val brightness = ColorMath.luminance(color)
                            if (brightness > 0.5 && window != null) {
                                val decorView = window.decorView
                                decorView?.apply {
                                    // Assigning the field replaces any other system UI flags on
                                    // the decor view rather than adding to them.
                                    systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                }
                            }
                        }

                        cameraView.binding.topBar.setBackgroundColor(color)
                    }
                }
                // Both keys share this branch, so it runs once for each of them. Each pass builds
                // the same list from both values, using resource defaults for any that are
                // missing, so the result does not depend on which pass runs last.
                ConfigKey.TOP_BAR_BUTTONS_ACTIVE_COLOR, ConfigKey.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                    val activeColor = if (configurationValues.containsKey(ConfigKey.TOP_BAR_BUTTONS_ACTIVE_COLOR.key)) configurationValues[ConfigKey.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Int else ContextCompat.getColor(requireContext(), R.color.top_bar_button_active)
                    val inactiveColor = if (configurationValues.containsKey(ConfigKey.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) configurationValues[ConfigKey.TOP_BAR_BUTTONS_INACTIVE_COLOR.key]  as Int else ContextCompat.getColor(requireContext(), R.color.top_bar_button_inactive)
                    // The first matching state wins: a pressed or checked button shows the active
                    // color, and an unchecked one shows the inactive color.
                    val colorStateList = ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)), intArrayOf(
                            activeColor,
                            activeColor,
                            inactiveColor
                        )
                    )
                    cameraView.binding.let {
                        it.flashButtonIcon.setColorFilter(colorStateList)
                        it.flashButtonText.setTextColor(colorStateList)
                        it.batchButtonIcon.setColorFilter(colorStateList)
                        it.batchButtonText.setTextColor(colorStateList)
                    }
                }

                ConfigKey.BOTTOM_BAR_BACKGROUND_COLOR -> {
                    if (configurationValues.containsKey(key.key)) {
                        val color = (configurationValues[key.key] as Number).toInt()
                        cameraView.binding.run {
                            bottomBar.setBackgroundColor(color)
                        }
                        cameraView.permissionBinding.run {
                            cameraPermissionView.setBackgroundColor(color)
                        }
                    }
                }
                ConfigKey.BOTTOM_BAR_BUTTONS_COLOR -> {
                    if (configurationValues.containsKey(key.key)) {
                        val color = (configurationValues[key.key]  as Number).toInt()
                        cameraView.binding.run {
                            // save button
                            saveButton.run {
                                setTextColor(color)
                                // compoundDrawables returns four slots (start, top, end, bottom)
                                // with nulls for the empty ones. SRC_IN keeps each icon's shape
                                // but replaces its pixels with the configured color.
                                compoundDrawables.filterNotNull().forEach {
                                    it.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                }
                            }
                            // cancel button
                            cancelButton.setTextColor(color)
                        }

                        cameraView.permissionBinding.run {
                            cameraPermissionDescription.setTextColor(color)
                            enableCameraBtn.setTextColor(color)
                            permissionIcon.setColorFilter(color)
                        }

                    }
                }

                ConfigKey.CAMERA_BACKGROUND_COLOR -> {
                    if (configurationValues.containsKey(key.key)) {
                        val color = (configurationValues[key.key] as Number).toInt()
                        cameraView.binding.cameraContainer.setBackgroundColor(color)
                    }
                }
                ConfigKey.BATCH_BUTTON_HIDDEN -> {
                    // A value of true uses GONE, which removes the button from layout entirely
                    // instead of leaving an empty gap; false shows it again.
                    if (configurationValues.containsKey(key.key)) cameraView.binding.batchButton.visibility = if (configurationValues[key.key] as Boolean) View.GONE else View.VISIBLE
                }
                ConfigKey.FLASH_BUTTON_HIDDEN -> {
                    if (configurationValues.containsKey(key.key)) cameraView.binding.flashButton.visibility = if (configurationValues[key.key] as Boolean) View.GONE else View.VISIBLE
                }
                ConfigKey.CANCEL_BUTTON_TITLE -> {
                    if (configurationValues.containsKey(key.key)) cameraView.binding.cancelButton.text = configurationValues[key.key] as String
                }
                ConfigKey.PAGE_COUNTER_BUTTON_TITLE_FORMAT -> {
                    if (configurationValues.containsKey(key.key)) cameraView.setSaveButtonFormat(configurationValues[key.key] as String)
                }
                ConfigKey.BATCH_BUTTON_TITLE -> {
                    if (configurationValues.containsKey(key.key)) cameraView.binding.batchButtonText.text = configurationValues[key.key] as String
                }
                ConfigKey.FLASH_BUTTON_TITLE -> {
                    if (configurationValues.containsKey(key.key)) cameraView.binding.flashButtonText.text = configurationValues[key.key]  as String
                }
                ConfigKey.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                    if (configurationValues.containsKey(key.key)) cameraView.permissionBinding.cameraPermissionDescription.text = configurationValues[key.key]  as String
                }
                ConfigKey.ENABLE_CAMERA_BUTTON_TITLE -> {
                    if (configurationValues.containsKey(key.key)) cameraView.permissionBinding.enableCameraBtn.text = configurationValues[key.key]  as String
                }
                ConfigKey.DETECT_OBJECT_ASPECT_RATIO_RANGE -> {
                    if (configurationValues.containsKey(key.key)) {
                        val range = configurationValues[key.key] as AspectRatioRange
                        // The minimum and maximum ratios from the range become the detector's
                        // parameters, and the view model is handed these parameters for scanning.
                        val params = MultipleObjectsDetector.Params(range.minRatio, range.maxRatio)
                        detectorViewModel.scanWith(params)
                    }
                }
                ConfigKey.USE_BUTTONS_ALL_CAPS -> {
                    if (configurationValues.containsKey(key.key)) {
                        val enabled = configurationValues[key.key]  as Boolean
                        // Only these three buttons follow the setting; the batch and flash labels
                        // keep their layout casing.
                        cameraView.binding.cancelButton.isAllCaps = enabled
                        cameraView.binding.saveButton.isAllCaps = enabled
                        cameraView.permissionBinding.enableCameraBtn.isAllCaps = enabled
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Every event is forwarded to the host, which must be a BaseMultipleObjectsDetectorActivity or
     * the cast throws. Cancel and error go to the BaseUiFragment handlers; save, and both
     * permission events, go to the activity.
     */
    private fun dispatchEvent(event: CameraEvent) {
        val detectorActivity = requireActivity() as BaseMultipleObjectsDetectorActivity
        when (event) {
            UiEvent.CancelEvent -> {
                cancel()
            }
            UiEvent.ErrorEvent -> {
                finishWithPermissionError()
            }
            is MultipleObjectsResult.SaveAndFinish -> {
                (requireActivity() as BaseMultipleObjectsDetectorActivity)
                    .finishWithResult(event.snappedObjects)
            }
            is PermissionEvent.RequestPermission -> {
                detectorActivity.ensureCameraPermission()
            }
            is PermissionEvent.OpenPermissionSettings -> {
                detectorActivity.requestCameraPermission()
            }
        }
    }

    private fun setConfigurationValues(configurationValues: Map<String, Any>) {
        this.configurationValues = configurationValues
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only keys known to ConfigKey are copied, so any other entries in the bundle are ignored.
        // The !! throws if a known key is present but getSerializable yields null for it.
        arguments?.getBundle("CUSTOM_CONFIGURATION")?.let { bundle ->
            setConfigurationValues(
                HashMap<String, Any>().apply {
                    ConfigKey.values().filter { bundle.containsKey(it.key) }.forEach { key ->
                        put(key.key, bundle.getSerializable(key.key)!!)
                    }
                }
            )
        }

        // Each value from the permission view model's flow is written to the detector's
        // isDetecting state, so the camera runs only while the permission is granted.
        baseViewModel.permissionFlow.onEach {
            detectorViewModel.isDetecting().value = it
        }.launchIn(lifecycleScope)

        // Both event flows share dispatchEvent and are collected in lifecycleScope, so collection
        // stops when the fragment is destroyed.
        detectorViewModel.getEvents().onEach {
            dispatchEvent(it)
        }.launchIn(lifecycleScope)

        baseViewModel.getEvents().onEach {
            dispatchEvent(it)
        }.launchIn(lifecycleScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated with the activity's layoutInflater rather than the inflater passed
        // in. The !! throws if the fragment is not attached to an activity or inflation returns
        // null.
        return activity?.layoutInflater?.inflate(R.layout.fragment_multiple_objects_detector, container, false)!!.also {
            // cameraUiSettings comes from BaseUiFragment and must already hold its values when the
            // view is created.
            cameraView = it.findViewById<MultipleObjectsDetectorView>(R.id.multipleObjectsDetectorView)!!
            cameraView.configureCamera(cameraUiSettings)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results for any other request code are ignored; for this code the permission view model
        // re-evaluates the camera permission.
        if (requestCode == 2726) {
            baseViewModel.cameraPermissionChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // The permission is checked again on every resume, so a permission granted from the system
        // settings screen is picked up when the user returns.
        baseViewModel.checkPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Configuration is applied before the view models are attached, so the view already has
        // its configured colors, texts and modes when it starts observing them.
        applyConfiguration()
        cameraView.setCameraViewModel(detectorViewModel)
        cameraView.setPermissionViewModel(baseViewModel)
    }

    companion object
}
