/*
 * Drives the passport-reading screen, which has a camera view for the machine-readable zone and an
 * NFC view, each bound to its own view model. Events from the NFC, camera and permission view
 * models are collected in onCreate and routed through processState. Depending on the event,
 * processState ends the host activity with a result, plays a beep or asks the host for camera
 * permission. The host activity forwards discovered tags and permission results to this fragment.
 */
package io.gallero.sdk.ui.view.nfc

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.nfc.Tag
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import databinding.FragmentNfcPassportBinding
import ui.events.CameraEvent
import ui.events.UiEvent
import io.gallero.sdk.ui.view.base.BaseUiFragment
import io.gallero.sdk.ui.view.base.PermissionEvent
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.mrz.MrzEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ch.pelsanix.myPelsanix.R

abstract class BaseNfcPassportFragment : BaseUiFragment() {

    private val nfcPassportViewModel: NfcPassportViewModel2 by viewModels { factory }
    private val mrzViewModel: MrzCameraViewModel by viewModels { factory }
    private val baseViewModel: PermissionViewModel by viewModels { factory }
    private var _binding: FragmentNfcPassportBinding? = null
    /**
     * Throws if read before onCreateView has set the backing field.
     */
    private val binding: FragmentNfcPassportBinding
        get() = _binding!!
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Its enabled flag gates creating, playing and releasing the beep sound.
     */
    internal val nfcHelper: NfcPassportConfigurator = NfcPassportConfigurator()

    companion object {}

    /**
     * Must be assigned before any view model is first used, because every viewModels delegate
     * above reads it, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        baseViewModel.permissionFlow
            .onEach {
                // Each permission value emitted is copied into the camera view model's ready flag.
                mrzViewModel.cameraReady.value = it
            }
            .launchIn(lifecycleScope)

        // All three streams are collected in the fragment's lifecycle scope, so collection stops
        // when the fragment is destroyed.
        nfcPassportViewModel.events.onEach { processState(it) }.launchIn(lifecycleScope)
        mrzViewModel.events.onEach { processState(it) }.launchIn(lifecycleScope)
        baseViewModel.getEvents().onEach { processState(it) }.launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNfcPassportBinding.inflate(inflater, container, false)
        binding.mrzCameraView.applyCameraUiSettings(cameraUiSettings)

        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // camera permission request
            2726 -> {
                val permissionsGranted: Map<String, Int> =
                    permissions.zip(grantResults.toList()).toMap()

                (permissionsGranted[Manifest.permission.CAMERA]).let {
                    // A missing camera entry yields null, which never equals granted, so nothing
                    // happens then.
                    if (it == PackageManager.PERMISSION_GRANTED) {
                        baseViewModel.cameraPermissionChanged()
                    }
                }
            }
            else -> {
                // Ignore all other requests.
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (nfcHelper.enabled) {
            // Created on every resume and released on pause, so the player exists only while the
            // fragment is in the foreground.
            mediaPlayer = MediaPlayer.create(context, R.raw.beep)
        }
        // Runs on every resume, so the permission state is checked again each time the fragment
        // returns to the foreground.
        baseViewModel.checkPermission()
    }

    override fun onPause() {
        if (nfcHelper.enabled) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        // Camera readiness is cleared on each pause and is set again only through the permission
        // flow collected in onCreate.
        mrzViewModel.resetCameraReady()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // Configuration is applied only while the fragment is attached to an activity, and
            // before the views are bound to their view models.
            nfcHelper.applyAllConfigValues(mrzViewModel, nfcPassportViewModel, binding.mrzCameraView, binding.nfcPassportView, it)
        }

        // Set after the configuration step, so it takes effect whatever that step did.
        mrzViewModel.scanningEnabled = false

        binding.mrzCameraView.bindViewModel(mrzViewModel)
        binding.mrzCameraView.bindPermissionViewModel(baseViewModel)
        binding.nfcPassportView.setViewModel(nfcPassportViewModel)
    }

    fun handleBackPressed(): Boolean {
        // When this returns true the activity skips its default back behaviour.
        return nfcPassportViewModel.canGoBack()
    }

    fun onTagDiscovered(tag: Tag) {
        nfcPassportViewModel.processNfcTag(tag)
    }

    private fun processState(event: CameraEvent) {
        // Assumes the host is a BaseNfcPassportActivity, and any other host makes this cast throw.
        val hostActivity = requireActivity() as BaseNfcPassportActivity
        when (event) {
            is UiEvent.CancelEvent ->
                cancel()
            is UiEvent.ErrorEvent ->
                finishWithPermissionError()
            is MrzEvent.MrzScanned -> {}
            is NfcScanState.NfcScanned -> {
                // Ends the flow: the host sets RESULT_OK with the passport data and finishes.
                hostActivity.finishWithResult(event.nfcPassportData)
            }
            is NfcScanState.MrzProcessed -> {
                playBeep()
            }
            is PermissionEvent.RequestPermission -> {
                hostActivity.ensureCameraPermission()
            }
            is PermissionEvent.OpenPermissionSettings -> {
                hostActivity.requestCameraPermission()
            }
        }
    }

    private fun playBeep() {
        // Silent when the configuration is disabled or the player has not been created.
        if (nfcHelper.enabled) {
            mediaPlayer?.start()
        }
    }
}
