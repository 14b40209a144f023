/*
 * Drives the text scan screen from two view models that share the injected factory. In onCreate,
 * configuration values from the arguments go into the configurator. If the scan view model has no
 * steps, the host activity is finished; otherwise events from both view models are collected for
 * the fragment's lifecycle and routed through handleEvent. The camera view is inflated in
 * onCreateView. In onViewCreated every configuration key is then applied to it and both view
 * models are bound, so values stored in onCreate take effect only once the view exists.
 */
package io.gallero.sdk.ui.view.generictext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.view.base.BaseUiFragment
import io.gallero.sdk.ui.view.base.PermissionEvent
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.generictext.configuration.GenericTextConfigurator
import io.gallero.sdk.ui.view.generictext.configuration.ScannerConfigurationKey
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ch.pelsanix.myPelsanix.R
import logging.LoggerFactory
import ui.events.CameraEvent
import ui.events.UiEvent

@Suppress("TooManyFunctions")
abstract class BaseTextDataScannerFragment : BaseUiFragment() {
    companion object {
        const val TAG = "GenericTextFragmentTAG"
    }

    private lateinit var genericTextCameraView: TextDataScannerView

    /**
     * Must be set before onCreate, because the viewModels delegates read it lazily on first
     * access, which is the hasSteps check.
     */
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Holds the values from updateValues until applyConfigurations pushes them onto the view
     * model, view and scanner.
     */
    private val configurator = GenericTextConfigurator()

    protected val viewModel: TextDataScannerCameraViewModel by viewModels(factoryProducer = { factory })
    private val permissionViewModel: PermissionViewModel by viewModels(factoryProducer = { factory })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getBundle("CUSTOM_CONFIGURATION")?.let { bundle ->
            val values = HashMap<String, Any>()
            ScannerConfigurationKey.values()
                .filter { bundle.containsKey(it.key) }
                .forEach { values[it.key] = bundle.getSerializable(it.key)!! }
            applyConfigurationValues(values)
        }

        if (!viewModel.hasSteps()) {
            LoggerFactory.getLogger().debug("TextDataScanner", "TextData scanning was not initialized: steps are empty!")
            activity?.finish()
            return
        }

        // Mirrors each permission flow value into the scan view model's explanation state.
        permissionViewModel.permissionFlow.onEach {
            viewModel.explanationShown.value = it
        }.launchIn(lifecycleScope)

        viewModel.events.onEach { handleEvent(it) }.launchIn(lifecycleScope)

        permissionViewModel.getEvents().onEach { handleEvent(it) }.launchIn(lifecycleScope)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the activity's inflater; if the fragment has no activity, root is null and the
        // assertion below throws.
        val root =
            activity?.layoutInflater?.inflate(R.layout.fragment_text_data_scanner, container, false)
        genericTextCameraView = root?.findViewById(R.id.generic_text_camera_view)!!
        genericTextCameraView.applyCameraUiSettings(cameraUiSettings)
        return root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // request code of the camera permission request
        if (requestCode == 2726) {
            // Only this request code triggers a recheck; other codes are ignored, and the base
            // implementation is not called.
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks on every resume, so permission granted in system settings is picked up when the
        // user returns.
        permissionViewModel.checkPermission()
    }

    override fun onPause() {
        // The explanation is hidden before the base onPause runs.
        viewModel.hideExplanation()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without steps the host is already finishing (see onCreate): nothing is bound.
        if (!viewModel.hasSteps()) return
        applyConfigurations(viewModel)
        genericTextCameraView.bindViewModel(viewModel)
        genericTextCameraView.bindPermissionViewModel(permissionViewModel)
    }

    private fun applyConfigurations(viewModel: TextDataScannerCameraViewModel) {
        // Visits every key, including those the caller did not supply; how missing values are
        // handled is up to the configurator.
        ScannerConfigurationKey.values().forEach {
            configurator.applyConfiguration(
                it,
                viewModel,
                genericTextCameraView,
                viewModel.scanner,
                requireContext()
            )
        }
    }

    private fun applyConfigurationValues(values: Map<String, Any>) {
        configurator.updateValues(values)
    }

    private fun handleEvent(
        event: CameraEvent,
    ) = with(requireActivity() as BaseTextDataScannerActivity) {
        // A scanned step ends the activity with its StepResult, cancel and error events end it
        // through the host's own methods, and permission events start the host's camera permission
        // flows.
        when (event) {
            is UiEvent.CancelEvent -> cancel()
            is UiEvent.ErrorEvent -> finishWithPermissionError()
            is TextDataScannerEvent.TextDataScannerStepScanned -> finishWithResult(event.stepResult)
            is PermissionEvent.OpenPermissionSettings -> requestCameraPermission()
            is PermissionEvent.RequestPermission -> ensureCameraPermission()
        }
    }
}
