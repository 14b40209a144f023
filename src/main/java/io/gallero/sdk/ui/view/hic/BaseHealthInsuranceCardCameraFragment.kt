/*
 * Drives a health insurance card camera screen by feeding custom configuration, permission state
 * and view model events into one view. onCreate copies known configuration keys from the arguments
 * into configurationValues and starts collecting the permission and event flows. onCreateView
 * inflates the binding, and onViewCreated then pushes every configured value into the view before
 * binding both view models. Events are routed to the hosting activity, which must be a
 * HealthInsuranceCardCameraActivity, and a scanned result ends that activity with RESULT_OK. The
 * binding exists only between onCreateView and onDestroyView, and every configuration step reads
 * it through requireBinding.
 */
package io.gallero.sdk.ui.view.hic

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import orientation.CameraOrientationMode
import camera.CameraFacing
import camera.PreviewMode
import configuration.ConfigurationKey
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.ui.view.base.BaseUiFragment
import io.gallero.sdk.ui.view.base.PermissionEvent
import io.gallero.sdk.ui.view.base.PermissionViewModel
import databinding.HealthInsuranceCardCameraBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.events.CameraEvent
import ui.events.UiEvent
import ch.pelsanix.myPelsanix.R

/**
 * Subclasses must assign factory before onCreate runs, because both view model delegates are first
 * read inside onCreate and call factoryProducer at that moment.
 */
abstract class BaseHealthInsuranceCardCameraFragment : BaseUiFragment() {

    /**
     * Cleared in onDestroyView so the fragment does not hold views after they are destroyed;
     * requireBinding throws a NullPointerException outside that window.
     */
    private var binding: HealthInsuranceCardCameraBinding? = null

    lateinit var factory: ViewModelProvider.Factory

    val hicViewModel: HealthInsuranceCardCameraViewModel by viewModels(factoryProducer = { factory })

    val baseViewModel: PermissionViewModel by viewModels(factoryProducer = { factory })

    /**
     * Starts empty, so without a CUSTOM_CONFIGURATION bundle every applyIfPresent branch is
     * skipped and only TOP_BAR_BUTTONS_COLOR applies, using its default colour.
     */
    private var configurationValues: Map<String, Any> = hashMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize custom parameters
        arguments?.getBundle("CUSTOM_CONFIGURATION")?.let { customConfiguration ->

            val configurationValues = hashMapOf<String, Any>()
            // Only bundle entries whose key matches a ConfigurationKey are copied, and other
            // entries are ignored; the !! throws if getSerializable returns null for a key that is
            // present.
            ConfigurationKey.values().filter { customConfiguration.containsKey(it.key) }.forEach {
                configurationValues[it.key] = customConfiguration.getSerializable(it.key)!!
            }
            // Replaces the whole map rather than merging, so a recreated fragment rebuilds it from
            // its arguments alone.
            setConfigurationValues(configurationValues)
        }

        // Each emitted permission state is copied into cameraActive, so the camera view model
        // follows the permission view model; collection ends when lifecycleScope is cancelled on
        // destroy.
        baseViewModel.permissionFlow
            .onEach { hicViewModel.cameraActive.value = it }
            .launchIn(lifecycleScope)

        // Both event streams go to handleEvent, which casts the activity, so events can only be
        // handled while the fragment is attached.
        hicViewModel.getEvents().onEach { handleEvent(it) }.launchIn(lifecycleScope)
        baseViewModel.getEvents().onEach { handleEvent(it) }.launchIn(lifecycleScope)
    }

    private fun setConfigurationValues(configurationValues: Map<String, Any>) {
        this.configurationValues = configurationValues
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HealthInsuranceCardCameraBinding.inflate(inflater, container, false)
        // The UI settings go to the view immediately after inflation, before onViewCreated applies
        // the per-key configuration on top.
        requireBinding().view.applyCameraUiSettings(cameraUiSettings)
        return requireBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only this request code makes the permission view model re-evaluate; results for any
        // other code are ignored.
        if (requestCode == 2726) baseViewModel.cameraPermissionChanged()
    }

    override fun onResume() {
        super.onResume()
        // Permission is rechecked on every resume, so a permission granted in system settings
        // takes effect when the user comes back.
        baseViewModel.checkPermission()
    }

    override fun onPause() {
        // The camera is deactivated before super.onPause so it is released while the fragment is
        // still in a known state.
        hicViewModel.deactivateCamera()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Configuration runs before the view models are bound, so colours, texts and camera
        // options are already set when the view starts observing them.
        applyAllConfigurations()

        requireBinding().view.bindViewModel(hicViewModel)
        requireBinding().view.bindPermissionViewModel(baseViewModel)
    }

    private fun applyAllConfigurations() {
        // Visits every enum constant in declaration order, and keys without a branch fall into the
        // else case.
        ConfigurationKey.values().forEach(::applyConfiguration)
    }

    /**
     * The view is the receiver, so setCameraOrientationMode, cameraBinding and permissionBinding
     * resolve on it; each cast throws ClassCastException if the stored value does not have the
     * type the key expects.
     */
    private fun applyConfiguration(configurationKey: ConfigurationKey): Unit = with(requireBinding().view) {
        when (configurationKey) {
            ConfigurationKey.FLASH_ENABLED -> configurationKey.applyIfPresent {
                hicViewModel.setFlashEnabled(configurationValues[configurationKey.key] as Boolean)
            }
            ConfigurationKey.ORIENTATION_LOCK_MODE -> configurationKey.applyIfPresent {
                setCameraOrientationMode(configurationValues[configurationKey.key] as CameraOrientationMode)
            }
            ConfigurationKey.CAMERA_MODULE -> configurationKey.applyIfPresent {
                setCameraModule(configurationValues[configurationKey.key] as CameraFacing)
            }
            ConfigurationKey.CAMERA_PREVIEW_MODE -> configurationKey.applyIfPresent {
                setCameraPreviewMode(configurationValues[configurationKey.key] as PreviewMode)
            }
            ConfigurationKey.TOP_BAR_BACKGROUND_COLOR -> configurationKey.applyIfPresent {
                // Besides tinting both top bars, this colours the status bar, which requires the
                // view's context to be an Activity.
                val topBarBgColor = configurationValues[configurationKey.key] as Int
                (context as Activity).window?.apply {

                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                    statusBarColor = topBarBgColor

                    // Dark status bar icons are requested only on API 23 and later for bright
                    // colours; for example, white has luminance 1.0 and sets the flag, while black
                    // at 0.0 leaves it unchanged. The assignment replaces every other
                    // systemUiVisibility flag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ColorUtils.calculateLuminance(topBarBgColor) > 0.5) {
                            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                }
                cameraBinding.topBar.setBackgroundColor(topBarBgColor)
                permissionBinding.topBar.setBackgroundColor(topBarBgColor)
            }
            // This branch is not wrapped in applyIfPresent, so it always runs and falls back to
            // rtu_white when no colour is configured.
            ConfigurationKey.TOP_BAR_BUTTONS_COLOR -> {
                val topBarButtonTintColor = when {
                    configurationValues.containsKey(ConfigurationKey.TOP_BAR_BUTTONS_COLOR.key) -> configurationValues[ConfigurationKey.TOP_BAR_BUTTONS_COLOR.key] as Int
                    else -> ContextCompat.getColor(requireContext(), R.color.rtu_white)
                }
                cameraBinding.topBarButton.setColorFilter(topBarButtonTintColor)
                cameraBinding.cancelBtn.setTextColor(topBarButtonTintColor)
                permissionBinding.cameraPermissionDescription.setTextColor(topBarButtonTintColor)
                permissionBinding.enableCameraBtn.setTextColor(topBarButtonTintColor)
                permissionBinding.permissionIcon.setColorFilter(topBarButtonTintColor)
            }
            ConfigurationKey.CAMERA_OVERLAY_COLOR -> configurationKey.applyIfPresent {
                cameraBinding.finderOverlay.setOverlayColor(configurationValues[configurationKey.key] as Int)
            }
            ConfigurationKey.FINDER_LINE_COLOR -> configurationKey.applyIfPresent {
                cameraBinding.finderOverlay.setStrokeColor(configurationValues[configurationKey.key] as Int)
            }
            ConfigurationKey.FINDER_TEXT_HINT_COLOR -> configurationKey.applyIfPresent {
                cameraBinding.finderDescription.setTextColor(configurationValues[configurationKey.key] as Int)
            }
            ConfigurationKey.DETECTION_STATUS_FAILED_DETECTION_TEXT -> configurationKey.applyIfPresent {
                requireBinding().view.detectionStatusFailedDetectionText = configurationValues[configurationKey.key] as String
            }
            ConfigurationKey.DETECTION_STATUS_FAILED_VALIDATION_TEXT -> configurationKey.applyIfPresent {
                requireBinding().view.detectionStatusFailedValidationText = configurationValues[configurationKey.key] as String
            }
            ConfigurationKey.DETECTION_STATUS_SUCCESS_TEXT -> configurationKey.applyIfPresent {
                requireBinding().view.detectionStatusSuccessText = configurationValues[configurationKey.key] as String
            }
            ConfigurationKey.FINDER_LINE_WIDTH -> configurationKey.applyIfPresent {
                cameraBinding.finderOverlay.setStrokeWidth(configurationValues[configurationKey.key] as Int)
            }
            ConfigurationKey.CANCEL_BUTTON_TITLE -> configurationKey.applyIfPresent {
                cameraBinding.cancelBtn.text = configurationValues[configurationKey.key] as String
            }
            ConfigurationKey.FINDER_TEXT_HINT -> configurationKey.applyIfPresent {
                cameraBinding.finderDescription.text = configurationValues[configurationKey.key] as String
                // The hint text also becomes the default detection status text, so the view shows
                // it whenever no status-specific text applies.
                requireBinding().view.detectionStatusDefaultText = configurationValues[configurationKey.key] as String
            }
            ConfigurationKey.ENABLE_CAMERA_EXPLANATION_TEXT -> configurationKey.applyIfPresent {
                permissionBinding.cameraPermissionDescription.text =
                    configurationValues[configurationKey.key] as String
            }
            ConfigurationKey.ENABLE_CAMERA_BUTTON_TITLE -> configurationKey.applyIfPresent {
                permissionBinding.enableCameraBtn.text = configurationValues[configurationKey.key] as String
            }
            ConfigurationKey.USE_BUTTONS_ALL_CAPS -> configurationKey.applyIfPresent {
                (configurationValues[configurationKey.key] as Boolean).let { isAllCaps ->
                    cameraBinding.cancelBtn.isAllCaps = isAllCaps
                    // One flag controls the caps style of both the cancel button and the
                    // permission button.
                    permissionBinding.enableCameraBtn.isAllCaps = isAllCaps
                }
            }
            else -> {
                // just do nothing
            }
        }
    }

    private fun createResultIntent(result: HealthInsuranceCardRecognitionResult) = Intent().also {
        // The result is stored under the extra key "rtuResult", which the receiver of the activity
        // result must read.
        it.putExtra("rtuResult", result)
    }

    // Runs the action only if a value was configured for this key; returns true then, null otherwise
    private fun ConfigurationKey.applyIfPresent(action: Any.() -> Unit): Boolean? =
        configurationValues.containsKey(key)
            .takeIf { it }
            ?.apply(action)

    /**
     * This requires the fragment to be attached to a HealthInsuranceCardCameraActivity,
     * otherwise the cast throws.
     */
    private fun handleEvent(event: CameraEvent): Unit = with(requireActivity() as HealthInsuranceCardCameraActivity) {
        // Each event is mapped to a method of the host activity, except a scanned card, which
        // finishes through this fragment with the recognition result.
        when (event) {
            UiEvent.CancelEvent -> cancel()
            is CameraViewEvent.HealthInsuranceCardScanned -> finishWithResult(event.healthInsuranceCardRecognitionResult)
            UiEvent.ErrorEvent -> finishWithPermissionError()
            PermissionEvent.RequestPermission -> ensureCameraPermission()
            PermissionEvent.OpenPermissionSettings -> requestCameraPermission()
        }
    }

    private fun finishWithResult(result: HealthInsuranceCardRecognitionResult) {
        // Both calls use activity?., so they do nothing if the fragment is already detached.
        activity?.setResult(Activity.RESULT_OK, createResultIntent(result))
        activity?.finish()
    }

    /**
     * Throws a NullPointerException when called before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = binding!!

    companion object
}
