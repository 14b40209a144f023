/*
 * Runs the camera screen by tying together three view models built from one factory, a camera view
 * and a field list view. onCreate reads custom configuration from the arguments and starts
 * collecting permission state and the events of all three view models into processEvent.
 * onCreateView inflates the layout and finds both views, and onViewCreated applies the
 * configuration to them and binds them. Events end the screen with a result, cancel it, report a
 * permission error or ask the host activity about camera permission. The factory has to be set
 * before onCreate, where the view models are first touched.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.view.base.BaseUiFragment
import io.gallero.sdk.ui.view.base.PermissionEvent
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.genericdocument.configuration.ConfigurationKey
import io.gallero.sdk.ui.view.genericdocument.configuration.ConfigurationApplier
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListView
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListViewModel
import app.result.ResultWrapper
import ui.events.CameraEvent
import ui.events.UiEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ch.pelsanix.myPelsanix.R

abstract class BaseGenericDocumentCameraFragment : BaseUiFragment() {

    /**
     * Stores the parameters set in onCreate and applies them to views and view models in
     * onViewCreated.
     */
    private val configuration = ConfigurationApplier()

    lateinit var cameraView: GenericDocumentCameraView
    lateinit var fieldListView: GenericDocumentFieldListView

    /**
     * Read lazily by the viewModels delegates on first access, which happens in onCreate, so it
     * has to be assigned before then.
     */
    lateinit var factory: ViewModelProvider.Factory

    val documentViewModel: GenericDocumentCameraViewModel by viewModels { factory }
    val fieldListViewModel: GenericDocumentFieldListViewModel by viewModels { factory }
    val baseViewModel: PermissionViewModel by viewModels { factory }

    /**
     * Runs for every ConfigurationKey entry, whether or not it was supplied. It reads both views,
     * so it can only run after onCreateView.
     */
    private fun setupConfigurations() {
        configuration.apply {
            ConfigurationKey.values().forEach {
                applyConfiguration(
                    it,
                    documentViewModel,
                    fieldListViewModel,
                    cameraView,
                    fieldListView,
                    requireContext()
                )
            }
        }
    }

    /**
     * When the fragment is detached, activity is null and neither call has any effect.
     */
    fun finishWithResult(resultDocumentIds: List<ResultWrapper<GenericDocument>>) {
        activity?.setResult(Activity.RESULT_OK, createResultIntent(resultDocumentIds))
        activity?.finish()
    }

    private fun createResultIntent(resultDocumentIds: List<ResultWrapper<GenericDocument>>): Intent {
        return Intent().apply {
            // Wrapping the list in an ArrayList lets it be stored as a Serializable extra under
            // "rtuResult".
            putExtra("rtuResult", ArrayList(resultDocumentIds))
        }
    }

    private fun processEvent(event: CameraEvent) {
        when (event) {
            is GenericDocumentScanningEvent.DocumentScanningFinished -> {
                (requireActivity() as? BaseGenericDocumentCameraActivity)?.apply {
                        // Goes through the activity, which calls finishWithResult on its own
                        // cameraFragment.
                        forwardResult(resultDocumentIds = event.resultDocumentIds)
                    }
            }
            UiEvent.CancelEvent -> cancel()
            UiEvent.ErrorEvent -> finishWithPermissionError()
            PermissionEvent.RequestPermission -> {
                (requireActivity() as? BaseGenericDocumentCameraActivity)?.ensureCameraPermission()
            }
            PermissionEvent.OpenPermissionSettings -> {
                (requireActivity() as? BaseGenericDocumentCameraActivity)?.requestCameraPermission()
            }
            else -> Unit
        }
    }

    private fun applyCustomConfiguration(parameters: Map<String, Any>) {
        configuration.setConfiguration(parameters)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getBundle("CUSTOM_CONFIGURATION")?.let { configurationBundle ->
            applyCustomConfiguration(HashMap<String, Any>().apply {
                // Only ConfigurationKey keys are taken; a key that is present but holds null makes
                // the !! throw.
                ConfigurationKey.values()
                    .filter { configurationBundle.containsKey(it.key) }
                    .forEach { param ->
                        put(param.key, configurationBundle.getSerializable(param.key)!!)
                    }
            })
        })

        // Each permission value is copied into both scanning-active and camera-enabled, so the two
        // follow the permission together.
        baseViewModel.permissionFlow.onEach {
            documentViewModel.apply {
                getScanningActive().value = it
                observeCameraEnabled().value = it
            }
        }.launchIn(lifecycleScope)

        // All three event streams feed processEvent. Collection runs in lifecycleScope and stops
        // when the fragment is destroyed.
        baseViewModel.getEvents().onEach {
            processEvent(it)
        }.launchIn(lifecycleScope)

        documentViewModel.events.onEach {
            processEvent(it)
        }.launchIn(lifecycleScope)

        fieldListViewModel.events.onEach {
            processEvent(it)
        }.launchIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having already assigned cameraView and fieldListView.
        setupConfigurations()
        cameraView.bindPermissionViewModel(baseViewModel)
        cameraView.bindViewModel(documentViewModel)

        fieldListView.bind(fieldListViewModel)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return activity?.layoutInflater!!.inflate(
            R.layout.fragment_generic_document_camera,
            container,
            false
        ).apply {
            cameraView = findViewById<GenericDocumentCameraView>(R.id.genericDocumentCameraView)!!
            fieldListView = findViewById<GenericDocumentFieldListView>(R.id.genericDocumentListView)!!

            // cameraUiSettings comes from BaseUiFragment and is applied right after inflation,
            // before onViewCreated.
            cameraView.configureCamera(cameraUiSettings)
        }
    }

    fun collapseBottomSheet(): Boolean {
        // The activity treats true as meaning the back press was consumed.
        return fieldListView.collapseBottomSheet()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only results for request code 2726 are handled. grantResults are not read here;
        // cameraPermissionChanged is called without them.
        if (requestCode == 2726) {
            baseViewModel.cameraPermissionChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Permission is checked again on every resume, which also covers coming back from the
        // settings screen.
        baseViewModel.checkPermission()
    }

    override fun onPause() {
        super.onPause()
        // Disabling the camera on pause keeps it off while the screen is not in the foreground.
        documentViewModel.disableCamera()
    }

    companion object
}
