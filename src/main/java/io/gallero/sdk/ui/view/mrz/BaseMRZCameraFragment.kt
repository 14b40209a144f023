/*
 * Wires the MRZ scanner screen together. Both view models come from one injected factory, and
 * their event flows are collected from onCreate for the whole fragment lifetime. Camera view setup
 * happens in onCreateView and onViewCreated: UI settings first, then the optional custom
 * configuration bundle, then the view model bindings. Every event goes to handleEvent, which turns
 * it into an action on the host activity.
 */
package io.gallero.sdk.ui.view.mrz

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ch.pelsanix.myPelsanix.R
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.ui.view.base.BaseUiActivity
import io.gallero.sdk.ui.view.base.BaseUiFragment
import io.gallero.sdk.ui.view.base.PermissionEvent
import io.gallero.sdk.ui.view.base.PermissionViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.events.CameraEvent
import ui.events.UiEvent
import uiconfig.UiConfigKey
import app.camera.FinderAspectRatio
import camera.CameraFacing
import camera.PreviewMode
import orientation.CameraOrientationMode

/**
 * The MRZ scanner's screen: shows the camera view, binds it to the MRZ and permission view models and
 * ends its activity with the scanned MRZ (RESULT_OK, "rtuResult"), a cancel, or 501 when the
 * recogniser refuses (licence).
 */
abstract class BaseMRZCameraFragment : BaseUiFragment() {

    /**
     * Must be set before either view model is first read in onCreate, or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelProvider.Factory

    internal val mrzViewModel: MrzCameraViewModel by viewModels(factoryProducer = { factory })

    val permissionViewModel: PermissionViewModel by viewModels(factoryProducer = { factory })

    /**
     * Nullable because it is set only while a view exists.
     */
    private var cameraView: MRZCameraView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission state is copied into the MRZ view model's cameraReady on each emission.
        // These flows run in the fragment's lifecycleScope, not the view's, so each is started
        // once per fragment.
        permissionViewModel.permissionFlow.onEach { mrzViewModel.cameraReady.value = it }.launchIn(lifecycleScope)
        mrzViewModel.events.onEach { handleEvent(it) }.launchIn(lifecycleScope)
        permissionViewModel.getEvents().onEach { handleEvent(it) }.launchIn(lifecycleScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root must be an MRZCameraView for this cast to succeed.
        val view = inflater.inflate(R.layout.gallero_sdk_mrz_camera_fragment, container, false) as MRZCameraView
        cameraView = view
        view.applyCameraUiSettings(cameraUiSettings)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has stored cameraView, which applyConfiguration needs or it
        // returns at once.
        arguments?.getBundle("CUSTOM_CONFIGURATION")?.let(::applyConfiguration)
        cameraView?.bindViewModel(mrzViewModel)
        cameraView?.bindPermissionViewModel(permissionViewModel)
    }

    /** Applies the caller's configuration (the [UiConfigKey] values it holds) to the camera view, as the other screens do. */
    private fun applyConfiguration(configuration: Bundle) {
        val view = cameraView ?: return
        val camera = view.cameraBinding
        val permission = view.permissionBinding
        // Only keys present in the bundle are applied. Each value is cast to the type its key
        // implies, and a value of another type throws ClassCastException.
        UiConfigKey.values().filter { configuration.containsKey(it.key) }.forEach { key ->
            val value = configuration.getSerializable(key.key)
            when (key) {
                UiConfigKey.FLASH_ENABLED -> mrzViewModel.setFlashEnabled(value as Boolean)
                UiConfigKey.ORIENTATION_LOCK_MODE -> view.setCameraOrientationMode(value as CameraOrientationMode)
                UiConfigKey.CAMERA_MODULE -> view.setCameraModule(value as CameraFacing)
                UiConfigKey.CAMERA_PREVIEW_MODE -> view.setCameraPreviewMode(value as PreviewMode)
                UiConfigKey.TOP_BAR_BACKGROUND_COLOR -> {
                    (camera.cameraButton.parent as View).setBackgroundColor(value as Int)
                    permission.topBar.setBackgroundColor(value)
                }
                UiConfigKey.TOP_BAR_BUTTONS_COLOR -> {
                    camera.cameraButton.setTextColor(value as Int)
                    permission.enableCameraBtn.setTextColor(value)
                }
                UiConfigKey.CAMERA_OVERLAY_COLOR -> camera.finderOverlay.setOverlayColor(value as Int)
                // The single ratio is wrapped in a list, whose first entry is what the finder
                // uses.
                UiConfigKey.FINDER_ASPECT_RATIO -> camera.finderOverlay.setRequiredAspectRatios(listOf(value as FinderAspectRatio))
                UiConfigKey.FINDER_LINE_WIDTH -> camera.finderOverlay.setStrokeWidth(value as Int)
                UiConfigKey.FINDER_LINE_COLOR -> camera.finderOverlay.setStrokeColor(value as Int)
                UiConfigKey.FINDER_TEXT_HINT_COLOR -> camera.finderDescription?.setTextColor(value as Int)
                UiConfigKey.FINDER_TEXT_HINT -> camera.finderDescription?.text = value as String
                UiConfigKey.CANCEL_BUTTON_TITLE -> camera.cameraButton.text = value as String
                UiConfigKey.ENABLE_CAMERA_EXPLANATION_TEXT -> permission.cameraPermissionDescription.text = value as String
                UiConfigKey.ENABLE_CAMERA_BUTTON_TITLE -> permission.enableCameraBtn.text = value as String
                UiConfigKey.USE_BUTTONS_ALL_CAPS -> {
                    camera.cameraButton.isAllCaps = value as Boolean
                    permission.enableCameraBtn.isAllCaps = value
                }
                // Accepted but has no effect on this screen.
                UiConfigKey.SUCCESS_BEEP_ENABLED -> Unit
            }
        }
    }

    override fun onDestroyView() {
        // Drops the view reference so it is not kept after the view is destroyed.
        cameraView = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so a permission changed in system settings is noticed on
        // return.
        permissionViewModel.checkPermission()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results with other request codes are ignored.
        if (requestCode == 2726) permissionViewModel.cameraPermissionChanged()
    }

    /**
     * Requires a BaseUiActivity host; requireActivity throws if the fragment is detached. Calls in
     * the branches resolve against the activity first.
     */
    private fun handleEvent(event: CameraEvent): Unit = with(requireActivity() as BaseUiActivity) {
        when (event) {
            UiEvent.CancelEvent -> cancel()
            UiEvent.ErrorEvent -> finishWithPermissionError()
            is MrzEvent.MrzScanned -> finishWithResult(event.mrzRecognitionResult)
            PermissionEvent.RequestPermission -> ensureCameraPermission()
            PermissionEvent.OpenPermissionSettings -> requestCameraPermission()
        }
    }

    private fun finishWithResult(result: MRZRecognitionResult) {
        // Both calls do nothing if the fragment has no activity.
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("rtuResult", result))
        activity?.finish()
    }
}
