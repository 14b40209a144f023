/*
 * Hosts the barcode camera screen and turns camera and base view-model events into outcomes for
 * the host activity. On creation it routes two event flows into one handler. When the view is
 * created, it applies every configuration key to the camera and then enables snapping. A scanned
 * barcode becomes a RESULT_OK intent carrying the result and any image paths, set just before the
 * activity finishes, either at once or after the media player completes.
 */
package io.gallero.sdk.ui.view.barcode

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.barcode.BarcodeResults
import io.gallero.sdk.ui.view.barcode.configuration.ConfigurationKey
import io.gallero.sdk.ui.view.base.PermissionEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.events.CameraEvent
import ui.events.UiEvent
import ch.pelsanix.myPelsanix.R.layout as LayoutIds
import ch.pelsanix.myPelsanix.R.id as ViewIds

open class InternalBarcodeCameraFragment : BaseBarcodeCameraFragment() {

    private fun initScanners() {
        // Keys are applied in declaration order, each with the same configuration, view model,
        // view and context.
        for (key in ConfigurationKey.values()) {
            val configuration = configuration
            val controller = cameraViewModel
            val view = barcodeCameraView
            val context = requireContext()
            configuration.applySetting(key, controller, view, context)
        }

        // Snapping is turned on only after all settings have been applied.
        cameraViewModel.setSnapEnabled(true)
    }

    private fun buildResultIntent(
        barcodeScanningResult: BarcodeResults,
        barcodeImagePath: String?,
        barcodePreviewFramePath: String?
    ) = Intent().apply {
        putExtra("rtuResult", barcodeScanningResult)
        // Path extras are added only when non-null, so a receiver finds the key absent rather than
        // holding a null value.
        if (barcodeImagePath != null) putExtra("scannedBarcodeImagePath", barcodeImagePath)
        if (barcodePreviewFramePath != null) {
            putExtra("scannedBarcodePreviewFramePath", barcodePreviewFramePath)
        }
    }

    private fun finishWithSound(
        barcodeScanningResult: BarcodeResults,
        barcodeImagePath: String?,
        barcodePreviewFramePath: String?
    ) {
        // When updatesEnabled is true, setting the result and finishing wait for the media
        // player's completion listener; otherwise both happen at once.
        if (configuration.updatesEnabled) {
            // Deliver the result and close once the sound has finished playing
            mediaPlayer?.setOnCompletionListener {
                setResultAndFinish(barcodeScanningResult, barcodeImagePath, barcodePreviewFramePath)
                activity?.finish()
            }
            mediaPlayer?.start()
        } else {
            setResultAndFinish(barcodeScanningResult, barcodeImagePath, barcodePreviewFramePath)
            activity?.finish()
        }
    }

    private fun handleEvent(event: CameraEvent) {
        // The safe cast yields null if the host is not a BarcodeScanActivity, and the branches
        // that use it then do nothing; requireActivity throws if the fragment is detached.
        val barcodeActivity = requireActivity() as? BarcodeScanActivity
        when (event) {
            is BarcodeCameraEvent.BarcodeScanned -> {
                with(event) {
                    finishWithSound(
                        result,
                        barcodeImagePath,
                        barcodePreviewFramePath
                    )
                }
            }
            UiEvent.CancelEvent -> cancel()
            UiEvent.ErrorEvent ->
                finishWithPermissionError()
            BarcodeCameraEvent.Dismissed -> barcodeActivity?.finishOnTimeout()
            PermissionEvent.RequestPermission ->
                barcodeActivity?.ensureCameraPermission()
            PermissionEvent.OpenPermissionSettings ->
                barcodeActivity?.requestCameraPermission()
        }
    }

    private fun setResultAndFinish(
        barcodeScanningResult: BarcodeResults,
        barcodeImagePath: String?,
        barcodePreviewFramePath: String?
    ) {
        activity?.setResult(RESULT_OK, buildResultIntent(barcodeScanningResult, barcodeImagePath, barcodePreviewFramePath))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flows are collected in lifecycleScope, so collection ends when the fragment is
        // destroyed.
        cameraViewModel.eventFlow
            .onEach { event ->
                handleEvent(event)
            }
            .launchIn(lifecycleScope)
        baseViewModel.getEvents()
            .onEach { event ->
                handleEvent(event)
            }
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.barcode_camera_fragment, container, false).apply {
            // The !! throws if the inflated layout lacks this id; the field must be set before
            // configureCamera and initScanners use it.
            barcodeCameraView = findViewById<BarcodeCameraView>(ViewIds.barcodeCameraView)!!
            barcodeCameraView.configureCamera(cameraUiSettings)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the superclass's onViewCreated, so the settings are in place when it runs.
        initScanners()
        super.onViewCreated(view, savedInstanceState)
    }
}
