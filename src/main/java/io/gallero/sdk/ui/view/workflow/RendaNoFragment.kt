/*
 * Hosts one camera workflow screen, configured entirely from the fragment arguments that
 * newInstance writes. onCreate reads a camera-option map, a Workflow and a step-to-processor class
 * map from the arguments. It builds a component from them that injects the view-model factory,
 * then routes the events of both view models to the hosting WorkflowScannerActivity. onCreateView
 * hands the workflow to RendaNoViewModel, and onViewCreated applies each configured CameraOption
 * to the finder overlay. onResume and onPause create and release the shutter-sound player that
 * playSound() uses.
 */
package io.gallero.sdk.ui.view.workflow

import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import options.CameraOption
import databinding.WorkflowCameraFragmentBinding
import app.di6.AppComponent2
import app.di6.WorkflowComponent as DaggerRendaNoComponent
import app.di6.WorkflowComponentApi as RendaNoComponent
import ui.events.CameraEvent
import ui.events.UiEvent
import ch.pelsanix.myPelsanix.R
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.StepProcessor
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.view.base.BaseUiFragment
import io.gallero.sdk.ui.view.base.PermissionEvent
import io.gallero.sdk.ui.view.base.PermissionViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.injection.WorkflowModule
import java.io.Serializable
import java.util.HashMap

class RendaNoFragment : BaseUiFragment() {

    /**
     * Starts empty and is replaced only when the arguments carry a CUSTOM_CONFIGURATION bundle;
     * applyCustomization and the component setup both read it.
     */
    internal var customConfiguration: Map<String, Any> = HashMap()
    private lateinit var workflow: Workflow
    /**
     * Must be set from the arguments before the component is built in onCreate, otherwise reading
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var customWorkflowScanners: HashMap<Class<out WorkflowStep>, Class<out StepProcessor>>

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private lateinit var rendaNoComponent: RendaNoComponent

    /**
     * The factory lambda runs on first access, so neither view model may be touched before
     * rendaNoComponent.inject(this) has filled factory.
     */
    val cameraViewModel by viewModels<RendaNoViewModel> { factory }
    val sharedViewModel by viewModels<PermissionViewModel> { factory }

    private var viewBinding: WorkflowCameraFragmentBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, because viewBinding is null then.
     */
    internal val binding: WorkflowCameraFragmentBinding get() = viewBinding!!

    /**
     * Non-null only between onResume and onPause, and only when playSound was true at resume.
     */
    private var mediaPlayer: MediaPlayer? = null
    internal var playSound: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            if (args.containsKey("CUSTOM_CONFIGURATION")) {
                // Only keys that equal some CameraOption.key are copied, so other entries in the
                // bundle are dropped; a matching key holding null makes the non-null Serializable
                // cast throw.
                args.getBundle("CUSTOM_CONFIGURATION")?.let { bundle ->
                    updateCustomConfiguration(
                        CameraOption.values()
                            .filter { opt -> bundle.containsKey(opt.key) }
                            .associateTo(HashMap<String, Any>()) { cameraOption ->
                                cameraOption.key to bundle.getSerializable(cameraOption.key) as Serializable
                            }
                    )
                }
            }
            if (args.containsKey("WORKFLOW")) {
                // A WORKFLOW key holding null throws here through !!.
                workflow = args.getParcelable<Workflow>("WORKFLOW")!!
            }
            if (args.containsKey("CUSTOM_WORKFLOW_SCANNERS")) {
                customWorkflowScanners = args.getSerializable("CUSTOM_WORKFLOW_SCANNERS") as HashMap<Class<out WorkflowStep>, Class<out StepProcessor>>
            }
        }

        // Must follow the argument parsing, because it reads customWorkflowScanners and
        // customConfiguration. For example, a configuration with only ACCEPTED_ANGLE_SCORE = 0.75
        // passes 0.75 and null as the two scores; a stored value that is not a Double makes the
        // cast throw.
        rendaNoComponent = DaggerRendaNoComponent.builder()
            .setComponent(getComponent(AppComponent2::class.java))
            .setWorkflowModule(
                WorkflowModule(
                    customWorkflowScanners,
                    customConfiguration[CameraOption.ACCEPTED_ANGLE_SCORE.key] as Double?,
                    customConfiguration[CameraOption.ACCEPTED_SIZE_SCORE.key] as Double?
                )
            ).build()
        rendaNoComponent.inject(this)

        // The permission result is written straight into the torch value, so the torch state
        // follows every permission change.
        sharedViewModel.permissionFlow.onEach { isGranted ->
            cameraViewModel.observeTorch().value = isGranted
        }.launchIn(lifecycleScope)
        // Both event streams go to routeAction and are collected in the fragment's lifecycleScope,
        // so they keep running across view recreation until the fragment is destroyed.
        sharedViewModel.getEvents().onEach { routeAction(it) }.launchIn(lifecycleScope)
        cameraViewModel.observeEvents().onEach { routeAction(it) }.launchIn(lifecycleScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = WorkflowCameraFragmentBinding.inflate(inflater, container, false)
        // Sets the settings before cameraViewModel.setWorkflow runs, and both happen before the
        // view is returned.
        binding.finderView.cameraUiSettings = cameraUiSettings
        // Reads the lateinit workflow, so the arguments must have contained WORKFLOW.
        cameraViewModel.setWorkflow(workflow)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment holding the destroyed view hierarchy; later
        // binding access throws until the view is recreated.
        viewBinding = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results carrying any other request code are ignored, and super is not called.
        if (requestCode == 2726) {
            sharedViewModel.cameraPermissionChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // A new player is created on every resume and released in onPause.
        if (playSound) {
            mediaPlayer = MediaPlayer.create(context, R.raw.snap_sound)
        }
        // The permission is checked again on each resume, and the result arrives through
        // permissionFlow and the event stream set up in onCreate.
        sharedViewModel.checkPermission()
    }

    override fun onPause() {
        super.onPause()
        if (playSound) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        // The view model's cancel state is reset on every pause, whatever the value of playSound.
        cameraViewModel.resetCancelState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The overlay is customised before the two view models are attached to the finder view.
        applyCustomization()

        binding.finderView.permissionViewModel = sharedViewModel
        binding.finderView.cameraViewModel = cameraViewModel
    }

    /**
     * Walks every CameraOption. Most options reach their binder only when their key is present in
     * customConfiguration. The top-bar colour branch always runs and falls back to default
     * colours. Options not listed reach else and do nothing here.
     */
    private fun applyCustomization() {

        val finderOverlayBinding = binding.finderView.binding

        CameraOption.values().forEach { option ->
            when (option) {
                CameraOption.FLASH_ENABLED -> whenConfigured(option, ControllerFlagUpdater(option, this))
                CameraOption.AUTO_SNAPPING_SENSITIVITY -> whenConfigured(option, AutosnappingSensitivityBinder(option, this))
                CameraOption.DELAY_AFTER_FOCUS_COMPLETE_MS -> whenConfigured(option, CameraDelayAfterFocusUpdater(finderOverlayBinding, option, this))
                CameraOption.CAMERA_PREVIEW_MODE -> whenConfigured(option, CameraPreviewModeSetter(option, this))
                CameraOption.ORIENTATION_LOCK_MODE -> whenConfigured(option, CameraOrientationSetter(option, this))
                CameraOption.CAMERA_MODULE -> whenConfigured(option, CameraModuleSetter(option, this))
                CameraOption.IGNORE_BAD_ASPECT_RATIO -> whenConfigured(option, OtherBooleanSetter(option, this))
                CameraOption.IMAGE_SCALE -> whenConfigured(option, PresenterSensitivityBinder(option, this))
                CameraOption.DOCUMENT_IMAGE_SIZE_LIMIT -> whenConfigured(option, PageSizeBinder(option, this))
                CameraOption.SUCCESS_BEEP_ENABLED -> whenConfigured(option, BooleanFlagBinder(option, this))
                CameraOption.CLEANUP_ON_CANCEL -> whenConfigured(option, PresenterBooleanBinder(option, this))
                CameraOption.POLYGON_COLOR -> whenConfigured(option, PolygonStrokeColorBinder(finderOverlayBinding, option, this))
                CameraOption.POLYGON_COLOR_OK -> whenConfigured(option, ProgressColorBinder(finderOverlayBinding, option, this))
                CameraOption.POLYGON_LINE_WIDTH -> whenConfigured(option, PolygonStrokeWidthBinder(finderOverlayBinding, option, this))
                CameraOption.POLYGON_CORNER_RADIUS -> whenConfigured(option, PolygonCornerRadiusBinder(finderOverlayBinding, option, this))
                CameraOption.POLYGON_BACKGROUND_COLOR -> whenConfigured(option, PolygonFillColorUpdater(finderOverlayBinding, option, this))
                CameraOption.POLYGON_BACKGROUND_COLOR_OK -> whenConfigured(option, PolygonFillColorOkUpdater(finderOverlayBinding, option, this))
                CameraOption.POLYGON_DRAW_SHADOWS -> whenConfigured(option, PolygonDrawShadowsUpdater(finderOverlayBinding, option, this))
                CameraOption.POLYGON_PROGRESS_COLOR -> whenConfigured(option, PolygonAutoSnapProgressColorUpdater(finderOverlayBinding, option, this))
                CameraOption.POLYGON_PROGRESS_LINE_WIDTH -> whenConfigured(option, PolygonAutoSnapStrokeWidthUpdater(finderOverlayBinding, option, this))
                CameraOption.POLYGON_PROGRESS_ENABLED -> whenConfigured(option, PolygonAutoSnapEnabledUpdater(finderOverlayBinding, option, this))
                CameraOption.SHUTTER_BUTTON_AUTO_OUTER_COLOR -> whenConfigured(option, ShutterAutoOuterColorUpdater(finderOverlayBinding, option, this))
                CameraOption.SHUTTER_BUTTON_AUTO_INNER_COLOR -> whenConfigured(option, ShutterAutoInnerColorUpdater(finderOverlayBinding, option, this))
                CameraOption.SHUTTER_BUTTON_MANUAL_OUTER_COLOR -> whenConfigured(option, ShutterManualOuterColorUpdater(finderOverlayBinding, option, this))
                CameraOption.SHUTTER_BUTTON_MANUAL_INNER_COLOR -> whenConfigured(option, ShutterManualInnerColorUpdater(finderOverlayBinding, option, this))
                CameraOption.SHUTTER_SOUND_ENABLED -> whenConfigured(option, PresenterBooleanSetter(option, this))
                CameraOption.FINDER_LINE_COLOR -> whenConfigured(option, FinderStrokeColorSetter(finderOverlayBinding, option, this))
                CameraOption.FINDER_BACKGROUND_COLOR -> whenConfigured(option, FinderOverlayColorSetter(finderOverlayBinding, option, this))
                CameraOption.TITLE_TEXT_COLOR -> whenConfigured(option, TextColorSetter(finderOverlayBinding, option, this))
                CameraOption.MESSAGE_TEXT_COLOR -> whenConfigured(option, TextColorBinder(finderOverlayBinding, option, this))
                CameraOption.USER_GUIDANCE_BACKGROUND_COLOR -> whenConfigured(option, HintGradientBinder(finderOverlayBinding, option, this))
                CameraOption.USER_GUIDANCE_TEXT_COLOR -> whenConfigured(option, HintTextColorBinder(finderOverlayBinding, option, this))
                CameraOption.TOP_BAR_BACKGROUND_COLOR -> whenConfigured(option, StatusBarColorBinder(finderOverlayBinding, option, this))
                // Both enum values land here, so the branch runs twice per call and applies the
                // same colours each time.
                CameraOption.TOP_BAR_BUTTONS_ACTIVE_COLOR, CameraOption.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {

                    // A configured value must be an Int colour, or the cast throws.
                    val activeColor = if (customConfiguration.containsKey(CameraOption.TOP_BAR_BUTTONS_ACTIVE_COLOR.key)) {
                        customConfiguration[CameraOption.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(context!!, R.color.IO_SCANNER_COLOR)
                    }

                    val inactiveColor = if (customConfiguration.containsKey(CameraOption.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                        customConfiguration[CameraOption.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(context!!, R.color.white)
                    }

                    // ColorStateList uses the first row that matches. So pressed maps to active,
                    // checked maps to active, and unchecked maps to inactive. A pressed but
                    // unchecked icon is therefore active, because the pressed row comes first.
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    )
                    val colors = intArrayOf(activeColor, activeColor, inactiveColor)
                    val colorStateList = ColorStateList(states, colors)

                    finderOverlayBinding.topBarIcon.setColorFilter(colorStateList)
                    // The text and permission views take only the active colour; the inactive
                    // colour reaches the top-bar icon alone.
                    finderOverlayBinding.topBarText.setTextColor(activeColor)
                    binding.finderView.permissionBinding.permissionMessage.setTextColor(activeColor)
                    binding.finderView.permissionBinding.cameraPermissionDescription.setTextColor(activeColor)
                    binding.finderView.permissionBinding.permissionIcon.setColorFilter(activeColor)
                }
                CameraOption.BOTTOM_BAR_BACKGROUND_COLOR -> whenConfigured(option, LayoutBackgroundBinder(finderOverlayBinding, option, this))
                CameraOption.CAMERA_BACKGROUND_COLOR -> whenConfigured(option, ViewGroupBackgroundBinder(finderOverlayBinding, option, this))
                CameraOption.FLASH_BUTTON_HIDDEN -> whenConfigured(option, FlashVisibilityBinder(finderOverlayBinding, option, this))
                CameraOption.CANCEL_BUTTON_TITLE -> whenConfigured(option, CancelTextBinder(finderOverlayBinding, option, this))
                CameraOption.TEXT_HINT_OK -> whenConfigured(option, HintDontMoveBinder(option, this))
                CameraOption.TEXT_HINT_TOO_SMALL -> whenConfigured(option, HintTooSmallBinder(option, this))
                CameraOption.TEXT_HINT_BAD_ANGLES -> whenConfigured(option, HintBadAnglesUpdater(option, this))
                CameraOption.TEXT_HINT_BAD_ASPECT_RATIO -> whenConfigured(option, HintBadAspectRatioUpdater(option, this))
                CameraOption.TEXT_HINT_OFF_CENTER -> whenConfigured(option, HintOffCenterUpdater(option, this))
                CameraOption.TEXT_HINT_NOTHING_DETECTED -> whenConfigured(option, HintNothingDetectedUpdater(option, this))
                CameraOption.TEXT_HINT_TOO_NOISY -> whenConfigured(option, HintTooNoisyUpdater(option, this))
                CameraOption.TEXT_HINT_TOO_DARK -> whenConfigured(option, HintTooDarkUpdater(option, this))
                CameraOption.ENABLE_CAMERA_EXPLANATION_TEXT -> whenConfigured(option, PermissionDescriptionTextUpdater(option, this))
                CameraOption.ENABLE_CAMERA_BUTTON_TITLE -> whenConfigured(option, EnableCameraButtonTextUpdater(option, this))
                // The two options share one updater, which gets no option, so it runs once for
                // each of the two keys that is configured.
                CameraOption.HINT_BACKGROUND_COLOR, CameraOption.HINT_CORNER_RADIUS -> whenConfigured(option, HintBackgroundUpdater(finderOverlayBinding, this))
                CameraOption.USE_BUTTONS_ALL_CAPS -> whenConfigured(option, CancelAndEnableAllCapsUpdater(finderOverlayBinding, option, this))
                else -> {}
            }
        }
    }

    // Runs the block (with `true`) only if the option is present in the custom configuration.
    private fun whenConfigured(option: CameraOption, block: (Any) -> Unit): Boolean? =
        customConfiguration.containsKey(option.key).takeIf { it }?.also(block)

    private fun routeAction(event: CameraEvent) {
        // The host must be a WorkflowScannerActivity, or this cast throws ClassCastException.
        val activity = requireActivity() as WorkflowScannerActivity
        // Used as a statement, so any event not listed here is ignored.
        when (event) {
            UiEvent.CancelEvent -> activity.cancel()
            is WorkflowScannerEvent.Cancelled -> activity.stopScanning()
            UiEvent.ErrorEvent -> activity.finishWithPermissionError()
            is WorkflowScannerEvent.FinishWorkflow -> activity.finishWithResult(event)
            PermissionEvent.RequestPermission -> activity.ensureCameraPermission()
            PermissionEvent.OpenPermissionSettings -> activity.requestCameraPermission()
        }
    }

    /**
     * Replaces the whole map instead of merging into it.
     */
    private fun updateCustomConfiguration(configuration: Map<String, Any>) {
        customConfiguration = configuration
    }

    /**
     * Restarts scanning through the view model, for example after a cancelled step.
     */
    fun resetScanning() {
        cameraViewModel.startScanning()
    }

    /**
     * Does nothing when playSound is false, when called outside onResume and onPause, or when
     * MediaPlayer.create returned null.
     */
    fun playSound() {
        if (playSound) {
            mediaPlayer?.start()
        }
    }

    companion object {

        /**
         * Writes all three keys that onCreate reads, so a fragment built here always gets its
         * lateinit fields set. Every configuration entry is stored, but onCreate later keeps only
         * the keys that match a CameraOption.
         */
        fun newInstance(
            documentScannerConfiguration: Map<String, Serializable>,
            workflow: Workflow,
            workflowScanners: HashMap<Class<out WorkflowStep>, Class<out StepProcessor>>
        ): RendaNoFragment {
            val fragment = RendaNoFragment()
            val args = Bundle()
            args.putBundle("CUSTOM_CONFIGURATION", Bundle().apply {
                documentScannerConfiguration.forEach { (key, value) -> putSerializable(key, value) }
            })
            args.putParcelable("WORKFLOW", workflow)
            args.putSerializable("CUSTOM_WORKFLOW_SCANNERS", workflowScanners)
            fragment.arguments = args
            return fragment
        }
    }
}
