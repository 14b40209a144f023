/*
 * Hosts a license plate scanner camera view and turns events from two view models into cancel,
 * permission or confirmation-dialog actions. onCreate copies optional custom configuration from
 * the arguments into a configurator and starts collecting camera events, permission events and
 * permission state in the lifecycle scope; permission state drives scanningActive. onCreateView
 * inflates the layout and builds the dialog config from strings and theme attributes, and
 * onViewCreated then applies every configuration key using that config and the camera view, so
 * these must run in that order. A scanned plate pauses scanning and shows the dialog until
 * resetScanner resumes it.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.licenseplate.dialog.LicensePlateConfirmationDialog
import app.licenseplate.dialog.LicensePlateDialogConfig
import licenseplate.LicensePlateResult as RtuResult
import ch.pelsanix.myPelsanix.R
import io.gallero.sdk.ui.view.base.BaseUiFragment
import io.gallero.sdk.ui.view.base.PermissionEvent
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.licenseplate.configuration.ConfigurationKey
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateConfigurator
import java.io.Serializable
import javax.inject.Inject
import keys.KeyHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.events.CameraEvent
import ui.events.UiEvent

abstract class BaseLicensePlateScannerFragment : BaseUiFragment() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    lateinit var licensePlateCameraView: LicensePlateScannerView

    private lateinit var confirmationDialogConfig: LicensePlateDialogConfig

    private val configurationHolder = LicensePlateConfigurator()

    private val licensePlateViewModel: LicensePlateScannerCameraViewModel by viewModels { factory }

    private val baseViewModel: PermissionViewModel by viewModels { factory }
    /**
     * Both view models' event flows end here, and events that match no branch are ignored. The
     * cast runs before the when, so every event, even a cancel, throws ClassCastException unless
     * the host activity is a BaseLicensePlateScannerActivity.
     */
    private fun handleEvent(event: CameraEvent) {
        val activity = requireActivity() as BaseLicensePlateScannerActivity
        when (event) {
            is UiEvent.CancelEvent -> cancel()
            is UiEvent.ErrorEvent -> finishWithPermissionError()

            is LicensePlateEvent.LicensePlateScanned -> showConfirmationDialog(event.rtuResult)

            is PermissionEvent.RequestPermission -> activity.ensureCameraPermission()
            is PermissionEvent.OpenPermissionSettings -> activity.requestCameraPermission()
            else -> Unit
        }
    }

    /**
     * If the fragment is detached, activity is null and nothing runs, so scanning is not paused
     * and no dialog appears. The dialog is added to the child fragment manager under a fixed tag.
     */
    private fun showConfirmationDialog(rtuResult: RtuResult) {
        activity?.runOnUiThread {
            licensePlateViewModel.pauseScanning()
            LicensePlateConfirmationDialog.newInstance(
                confirmationDialogConfig,
                rtuResult
            ).show(
                childFragmentManager,
                CONFIRMATION_DIALOG_TAG
            )
        }
    }

    private fun applyCustomConfiguration(configurationMap: Map<String, Any>) =
        configurationHolder.setConfigurationValues(configurationMap)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing is applied when the arguments or the nested bundle are missing, so the
        // configurator keeps its own values.
        arguments?.getBundle(CUSTOM_CONFIGURATION)?.let { bundle ->
            val configurationMap = HashMap<String, Serializable>()
            // Only known keys that are present are copied, and unknown keys are dropped. For
            // example, a bundle with one known key and one unknown key yields a one-entry map. A
            // known key stored with a null value makes the !! throw.
            ConfigurationKey.values().filter {
                bundle.containsKey(it.key)
            }.forEach { configurationKey ->
                configurationMap[configurationKey.key] = bundle.getSerializable(configurationKey.key)!!
            }
            applyCustomConfiguration(configurationMap)
        }

        licensePlateViewModel.events
            .onEach {
                handleEvent(it)
            }
            .launchIn(lifecycleScope)

        baseViewModel.getEvents().onEach {
            handleEvent(it)
        }.launchIn(lifecycleScope)

        // Scanning stays active only while the permission flow emits true. A false value from a
        // revoked permission stops it.
        baseViewModel.permissionFlow.onEach {
            licensePlateViewModel.scanningActive.value = it
        }.launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.fragment_license_plate_scanner, container, false)
        licensePlateCameraView =
            root?.findViewById<LicensePlateScannerView>(R.id.license_plate_camera_view)!!.apply {
                applyCameraUiSettings(cameraUiSettings)
            }

        val confirmationDialogTitle = getString(R.string.license_plate_confirmation_dialog_title)
        val confirmationDialogMessage =
            getString(R.string.license_plate_confirmation_dialog_message)
        val confirmationDialogConfirmButton =
            getString(R.string.license_plate_confirmation_dialog_confirm)
        val confirmationDialogRetryButton =
            getString(R.string.license_plate_confirmation_dialog_retry)

        // Attributes are resolved against the theme of the inflated view's context, so the dialog
        // follows the screen's styling.
        val confirmationDialogConfirmButtonTextColor = root.context.resolveColorAttr(R.attr.accentColor)
        val confirmationDialogConfirmButtonFilledStyle = root.context.resolveBooleanAttr(R.attr.confirmButtonFilled)
        val confirmationDialogRetryButtonFilledTextColor = root.context.resolveColorAttr(R.attr.filledButtonTextColor)

        confirmationDialogConfig = LicensePlateDialogConfig(
            confirmationDialogTitle, confirmationDialogMessage,
            confirmationDialogConfirmButton,
            confirmationDialogRetryButton,
            confirmationDialogConfirmButtonTextColor,
            confirmationDialogConfirmButtonFilledStyle,
            confirmationDialogRetryButtonFilledTextColor
        )

        return root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only results carrying this fragment's request code make the permission view model
        // re-evaluate. Other results are ignored.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            baseViewModel.cameraPermissionChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Permission is rechecked on every resume because it may have changed in system settings
        // while the screen was away.
        baseViewModel.checkPermission()
    }

    override fun onPause() {
        // Runs before super.onPause so that the dialog state is cleared while the fragment is
        // still resumed.
        licensePlateViewModel.hideDialog()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This requires confirmationDialogConfig and licensePlateCameraView, which onCreateView
        // assigns. Calling it earlier throws UninitializedPropertyAccessException.
        bindConfigurations(licensePlateViewModel.cameraConfiguration)
        licensePlateCameraView.bindViewModel(licensePlateViewModel)
        licensePlateCameraView.bindPermissionViewModel(baseViewModel)
    }

    private fun bindConfigurations(keyHolder: KeyHolder) {
        ConfigurationKey.values().forEach {
            configurationHolder.apply(
                    it,
                    licensePlateViewModel,
                    licensePlateCameraView,
                    keyHolder,
                    confirmationDialogConfig,
                    requireContext()
            )
        }
    }

    /**
     * Reads the attribute's resource id, or 0 if it is unset, and recycles the typed array in
     * finally even if the read fails. With an id of 0, getBoolean throws
     * Resources.NotFoundException.
     */
    private fun Context.resolveBooleanAttr(@AttrRes booleanAttr: Int): Boolean =
        resources.getBoolean(
            obtainStyledAttributes(intArrayOf(booleanAttr)).let {
                try {
                    it.getResourceId(0, 0)
                } finally {
                    it.recycle()
                }
            }
        )

    /**
     * Works like resolveBooleanAttr, so the attribute must reference a color resource. An unset
     * attribute gives id 0, and then getColor throws.
     */
    private fun Context.resolveColorAttr(@AttrRes colorAttr: Int): Int =
        ContextCompat.getColor(
            this,
            obtainStyledAttributes(
                intArrayOf(colorAttr)
            ).let {
                try {
                    it.getResourceId(0, 0)
                } finally {
                    it.recycle()
                }
            })

    /**
     * Undoes the pause set by showConfirmationDialog, so scanning restarts after the user responds
     * to the dialog.
     */
    fun resetScanner() {
        licensePlateViewModel.resumeScanning()
    }

    companion object {
        private const val CONFIRMATION_DIALOG_TAG = "LicensePlateConfirmationFragmentTAG"
        /**
         * This is the arguments key under which onCreate looks for the nested bundle of
         * configuration values.
         */
        private const val CUSTOM_CONFIGURATION = "CUSTOM_CONFIGURATION"
        /**
         * onRequestPermissionsResult matches this code before it notifies the permission view
         * model.
         */
        private const val CAMERA_PERMISSION_REQUEST_CODE = 2726
    }
}
