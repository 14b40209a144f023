/*
 * Base camera fragment that feeds permission state into camera readiness and manages a beep player
 * across resume and pause. onCreate collects the permission view model's flow into
 * cameraViewModel.cameraReady, onResume asks for a permission check, and onPause clears readiness.
 * Subclasses must assign factory before onCreate and barcodeCameraView before onViewCreated, since
 * both are lateinit.
 */
package io.gallero.sdk.ui.view.barcode

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.view.base.BaseUiFragment
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeCameraConfiguration
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ch.pelsanix.myPelsanix.R

abstract class BaseBarcodeCameraFragment : BaseUiFragment() {

    /**
     * Both view models read this lazily, so it must be assigned before either is first accessed.
     */
    lateinit var factory: ViewModelProvider.Factory

    protected var mediaPlayer: MediaPlayer? = null
        private set
    lateinit var barcodeCameraView: BarcodeCameraView
    protected val configuration: BarcodeCameraConfiguration = BarcodeCameraConfiguration()
    private var configurationMap: Map<String, Any> = hashMapOf()

    /**
     * Scoped to this fragment, so the instance survives configuration changes.
     */
    val cameraViewModel by viewModels<BarcodeCameraViewModel>(factoryProducer = { factory })

    val baseViewModel by viewModels<PermissionViewModel>(factoryProducer = { factory })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each permission emission is copied into the camera-ready state. Collection ends with the
        // fragment's lifecycle scope.
        baseViewModel.permissionFlow.onEach { cameraViewModel.cameraReady.value = it }
            .launchIn(lifecycleScope)
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Other request codes are ignored; a match asks the permission view model to re-evaluate.
        if (requestCode == CAMERA_MEDIA_PERMISSION) {
            baseViewModel.cameraPermissionChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // The beep player exists only when updatesEnabled is set; onPause releases it under the
        // same check.
        if (configuration.updatesEnabled) {
            mediaPlayer = MediaPlayer.create(context, R.raw.beep)
        }
        baseViewModel.checkPermission()
    }

    override fun onPause() {
        if (configuration.updatesEnabled) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        // Camera readiness is reset on every pause, whatever updatesEnabled is.
        cameraViewModel.resetCameraReady()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barcodeCameraView.bindPermissionViewModel(baseViewModel)
        barcodeCameraView.bindViewModel(cameraViewModel)
    }

    protected fun applyConfiguration(config: Map<String, Any>) {
        configuration.settings = config
    }

    companion object {
        const val CAMERA_MEDIA_PERMISSION = 2726
    }
}
