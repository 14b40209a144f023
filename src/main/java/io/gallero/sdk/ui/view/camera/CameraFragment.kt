/*
 * Hosts the camera screen: it builds its own dependency component, turns the caller's
 * configuration bundle into a map, and applies that map to the camera views. In onCreate it
 * injects the view-model factory, reads the configured values, and starts collecting flows. The
 * permission flow switches auto-snapping on or off, and events from both view models go to the
 * host activity through handleEvent. The map filled in onCreate is read again in onViewCreated by
 * applyConfiguration. So onCreate must run first, and the factory must be injected before either
 * view model is touched.
 */
package io.gallero.sdk.ui.view.camera

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import config.ConfigEntry
import app.di6.AppComponent
import app.di6.CameraComponent
import app.di6.DaggerCameraComponent
import io.gallero.sdk.ui.view.base.BaseUiFragment
import io.gallero.sdk.ui.view.base.PermissionEvent
import io.gallero.sdk.ui.view.base.PermissionViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import databinding.CameraBinding
import ui.events.CameraEvent
import ui.events.UiEvent
import java.io.Serializable
import javax.inject.Inject

internal class CameraFragment : BaseUiFragment() {
    /**
     * Only non-null between onCreateView and onDestroyView, so the !! reads elsewhere throw a
     * NullPointerException if used outside that window.
     */
    private var fragmentBinding: CameraBinding? = null
    /**
     * Assigned in onCreate and kept for the fragment's lifetime; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cameraComponent: CameraComponent
    /**
     * Keyed by ConfigEntry.key and holding only keys that match a ConfigEntry; it stays empty when
     * no configuration bundle was passed, and then applyConfiguration only touches the top-bar
     * button colors.
     */
    internal var configurationValues: Map<String, Any> = HashMap()

    companion object {
        // Nests the map in a child bundle under "CUSTOM_CONFIGURATION", storing each value with
        // putSerializable; an empty map gives an empty child bundle, which onCreate turns into an
        // empty configuration.
        fun newInstance(scannerConfiguration: Map<String, Serializable>) =
            CameraFragment().apply {
                arguments = Bundle().apply {
                    putBundle(
                        "CUSTOM_CONFIGURATION",
                        Bundle().apply { scannerConfiguration.forEach { (key, value) -> putSerializable(key, value) } }
                    )
                }
            }
    }

    /**
     * Filled by cameraComponent.inject in onCreate; both view-model delegates read it on first
     * access, so any earlier access fails.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Both delegates are lazy and fragment-scoped, and they share the same injected factory.
     */
    val cameraViewModel by viewModels<CameraViewModel> { factory }
    val permissionViewModel by viewModels<PermissionViewModel> { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The component depends on the AppComponent returned by getComponent, so that parent must
        // already be available when the fragment is created.
        cameraComponent = DaggerCameraComponent
            .builder()
            .appComponent(getComponent(AppComponent::class.java))
            .build()

        // Must precede the view-model accesses below, because the viewModels delegates resolve
        // through the lateinit factory.
        cameraComponent.inject(this)
        // Only keys matching a ConfigEntry survive the filter: a bundle with the key of
        // FLASH_ENABLED plus a key no entry uses yields a one-element map. A key stored with a
        // null value makes the !! throw.
        arguments?.getBundle("CUSTOM_CONFIGURATION")?.let { bundle ->
            configurationValues = ConfigEntry.values()
                .filter { bundle.containsKey(it.key) }
                .associateBy({ it.key }) { bundle.getSerializable(it.key)!! }
        }

        // Pushes each permission state straight into the auto-snapping value, so a denial turns
        // auto-snapping off and a grant turns it on. These collectors run in lifecycleScope and
        // are cancelled when the fragment is destroyed.
        permissionViewModel.permissionFlow
            .onEach { hasPermission ->
                cameraViewModel.observeAutoSnapping().value = hasPermission
            }
            .launchIn(lifecycleScope)

        // Permission events and camera events share handleEvent, so both streams end in the host
        // activity.
        permissionViewModel.getEvents()
            .onEach { handleEvent(it) }
            .launchIn(lifecycleScope)

        // Collected from onCreate on, so camera events can reach handleEvent before the view
        // exists.
        cameraViewModel.getEvents()
            .onEach { handleEvent(it) }
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        fragmentBinding = CameraBinding.inflate(inflater, container, false)
        // The camera view is configured with cameraUiSettings before the root is returned, ahead
        // of applyConfiguration in onViewCreated.
        fragmentBinding!!.cameraView.configureCamera(cameraUiSettings)
        return fragmentBinding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no reference to the destroyed view hierarchy.
        fragmentBinding = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Requests with other codes are ignored, and grantResults is not read; the permission view
        // model works out the new state itself.
        when (requestCode) {
            // camera permission request
            2726 -> permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a permission changed in system settings while the screen was
        // hidden is seen on return.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        super.onStop()
        // Capture stops whenever the fragment is no longer visible; nothing here restarts it
        // except a later call to startPreview.
        cameraViewModel.stopCapturing()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configuration is applied before the view models are bound and relies on
        // configurationValues filled in onCreate.
        applyConfiguration(fragmentBinding!!)
        // The permission view model is bound before the camera view model, in this fixed order.
        fragmentBinding!!.cameraView.bindPermissionViewModel(permissionViewModel)
        fragmentBinding!!.cameraView.bindViewModel(cameraViewModel)

    }

    /**
     * Joins with a newline, so "Scan" and "Hold still" become "Scan\nHold still".
     */
    internal fun buildContentDescription(title: String, hint: String): String = title + "\n" + hint

    /**
     * Forwards to the view model; the outcome comes back as an event through handleEvent.
     */
    fun onFinishClicked() {
        cameraViewModel.onFinishClicked()
    }

    /**
     * Visits every ConfigEntry once and pairs each handled entry with an updater built from the
     * entry, this fragment and the binding. Those that touch the inner layout also get
     * layoutBinding. Entries absent from configurationValues are skipped by applyIfConfigured, and
     * unmatched entries fall to the empty else branch.
     */
    private fun applyConfiguration(binding: CameraBinding) {
        // Taken once up front so every branch writes into the same inner layout binding of the
        // camera view.
        val layoutBinding = binding.cameraView.binding
        ConfigEntry.values().forEach { entry ->
            when (entry) {
                // Auto-snapping set here can later be overwritten by the permission flow collected
                // in onCreate.
                ConfigEntry.AUTO_SNAPPING_ENABLED -> applyIfConfigured(entry, ProcessorBooleanUpdater(entry, this, binding))
                ConfigEntry.IMAGE_FILTER_TYPE -> applyIfConfigured(
                    entry,
                    ImageFilterBinding(entry, this, binding)
                )
                ConfigEntry.DELAY_AFTER_FOCUS_COMPLETE_MS -> applyIfConfigured(
                    entry,
                    DelayAfterFocusUpdater(layoutBinding, entry, this, binding)
                )
                ConfigEntry.FLASH_ENABLED -> applyIfConfigured(entry, CameraFlagSetter(entry, this, binding))
                ConfigEntry.MULTI_PAGE_ENABLED -> applyIfConfigured(
                    entry,
                    ToggleBinding(entry, this, binding)
                )
                ConfigEntry.MAX_NUMBER_OF_PAGES -> applyIfConfigured(
                    entry,
                    IntSettingBinding(entry, this, binding)
                )
                ConfigEntry.AUTO_SNAPPING_SENSITIVITY -> applyIfConfigured(
                    entry,
                    FloatSettingBinding(entry, this, binding)
                )
                ConfigEntry.CAMERA_PREVIEW_MODE -> applyIfConfigured(
                    entry,
                    CameraPreviewModeUpdater(entry, this, binding)
                )
                ConfigEntry.ORIENTATION_LOCK_MODE -> applyIfConfigured(
                    entry,
                    CameraOrientationModeUpdater(entry, this, binding)
                )
                ConfigEntry.CAMERA_MODULE -> applyIfConfigured(
                    entry,
                    CameraModuleBinding(entry, this, binding)
                )
                ConfigEntry.IGNORE_BAD_ASPECT_RATIO -> applyIfConfigured(
                    entry,
                    BooleanSettingBinding(entry, this, binding)
                )
                ConfigEntry.ACCEPTED_ANGLE_SCORE -> applyIfConfigured(
                    entry,
                    ProcessorDoubleUpdater(entry, this, binding)
                )
                ConfigEntry.ACCEPTED_SIZE_SCORE -> applyIfConfigured(
                    entry,
                    AcceptedSizeScoreUpdater(entry, this, binding)
                )
                ConfigEntry.IMAGE_SCALE -> applyIfConfigured(
                    entry,
                    ProcessorFloatUpdater(entry, this, binding)
                )
                ConfigEntry.DOCUMENT_IMAGE_SIZE_LIMIT -> applyIfConfigured(
                    entry,
                    PageSizeUpdater(entry, this, binding)
                )
                ConfigEntry.POLYGON_COLOR -> applyIfConfigured(
                    entry,
                    PolygonStrokeColorUpdater(layoutBinding, entry, this, binding)
                )
                ConfigEntry.POLYGON_COLOR_OK -> applyIfConfigured(
                    entry,
                    PolygonStrokeColorOkUpdater(layoutBinding, entry, this, binding)
                )
                ConfigEntry.POLYGON_LINE_WIDTH -> applyIfConfigured(
                    entry,
                    PolygonStrokeWidthUpdater(layoutBinding, entry, this, binding)
                )
                ConfigEntry.POLYGON_CORNER_RADIUS -> applyIfConfigured(
                    entry,
                    PolygonCornerRadiusUpdater(layoutBinding, entry, this, binding)
                )
                ConfigEntry.POLYGON_BACKGROUND_COLOR -> applyIfConfigured(
                    entry,
                    PolygonFillColorSetter(layoutBinding, entry, this, binding)
                )
                ConfigEntry.POLYGON_BACKGROUND_COLOR_OK -> applyIfConfigured(
                    entry,
                    PolygonOkColorSetter(layoutBinding, entry, this, binding)
                )
                ConfigEntry.POLYGON_PROGRESS_COLOR -> applyIfConfigured(
                    entry,
                    AutoSnappingStrokeColorSetter(layoutBinding, entry, this, binding)
                )
                ConfigEntry.POLYGON_PROGRESS_LINE_WIDTH -> applyIfConfigured(
                    entry,
                    AutoSnappingStrokeWidthSetter(layoutBinding, entry, this, binding)
                )
                ConfigEntry.POLYGON_PROGRESS_ENABLED -> applyIfConfigured(
                    entry,
                    AutoSnapProgressEnabledSetter(layoutBinding, entry, this, binding)
                )
                ConfigEntry.POLYGON_DRAW_SHADOWS -> applyIfConfigured(
                    entry,
                    DrawShadowsSetter(layoutBinding, entry, this, binding)
                )
                ConfigEntry.SHUTTER_BUTTON_AUTO_OUTER_COLOR -> applyIfConfigured(
                    entry,
                    ShutterAutoOuterColorSetter(layoutBinding, entry, this, binding)
                )
                ConfigEntry.SHUTTER_BUTTON_AUTO_INNER_COLOR -> applyIfConfigured(
                    entry,
                    ShutterAutoInnerColorSetter(layoutBinding, entry, this, binding)
                )
                ConfigEntry.SHUTTER_BUTTON_MANUAL_OUTER_COLOR -> applyIfConfigured(
                    entry,
                    ShutterManualOuterColorSetter(layoutBinding, entry, this, binding)
                )
                ConfigEntry.SHUTTER_BUTTON_MANUAL_INNER_COLOR -> applyIfConfigured(
                    entry,
                    ShutterManualInnerColorSetter(layoutBinding, entry, this, binding)
                )
                ConfigEntry.SHUTTER_SOUND_ENABLED -> applyIfConfigured(
                    entry,
                    OptionalFlagBinding(entry, this, binding)
                )
                ConfigEntry.USER_GUIDANCE_BACKGROUND_COLOR -> applyIfConfigured(
                    entry,
                    HintBackgroundBinding(layoutBinding, entry, this, binding)
                )
                ConfigEntry.USER_GUIDANCE_TEXT_COLOR -> applyIfConfigured(
                    entry,
                    HintTextColorBinding(layoutBinding, entry, this, binding)
                )
                ConfigEntry.TOP_BAR_BACKGROUND_COLOR -> applyIfConfigured(
                    entry,
                    StatusBarColorBinding(layoutBinding, entry, this, binding)
                )
                // Both top-bar entries share one branch, so the forEach reaches it twice and
                // builds the same list each time. It runs even when neither entry is configured,
                // then falling back to the color resources. Example: active set to red and
                // inactive unset gives red for pressed and checked and the resource color for
                // unchecked.
                ConfigEntry.TOP_BAR_BUTTONS_ACTIVE_COLOR, ConfigEntry.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                    val activeColor = if (configurationValues.containsKey(ConfigEntry.TOP_BAR_BUTTONS_ACTIVE_COLOR.key))
                        // The value must be an Int; any other stored type makes the cast throw
                        // ClassCastException.
                        configurationValues[ConfigEntry.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Int
                    else
                        ContextCompat.getColor(requireContext(), ch.pelsanix.myPelsanix.R.color.top_bar_buttons_active_color)
                    val inactiveColor = if (configurationValues.containsKey(ConfigEntry.TOP_BAR_BUTTONS_INACTIVE_COLOR.key))
                        // Same Int requirement as the active color above.
                        configurationValues[ConfigEntry.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                    else
                        ContextCompat.getColor(requireContext(), ch.pelsanix.myPelsanix.R.color.top_bar_buttons_inactive_color)
                    // ColorStateList takes the first matching state set in order, so a pressed
                    // button shows the active color whether or not it is checked.
                    val colorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(activeColor, activeColor, inactiveColor)
                    )
                    // One shared list tints the icon and the text of the flash, auto-snapping and
                    // multi-page buttons alike, so all three follow the same checked and pressed
                    // rules.
                    layoutBinding.flashButtonIcon.imageTintList = colorStateList
                    layoutBinding.flashButtonText.setTextColor(colorStateList)
                    layoutBinding.autoSnappingButtonIcon.imageTintList = colorStateList
                    layoutBinding.autoSnappingButtonText.setTextColor(colorStateList)
                    layoutBinding.multiPageButtonIcon.imageTintList = colorStateList
                    layoutBinding.multiPageButtonText.setTextColor(colorStateList)
                }
                ConfigEntry.BOTTOM_BAR_BACKGROUND_COLOR -> applyIfConfigured(
                    entry,
                    BackgroundColorBinding(layoutBinding, entry, this, binding)
                )
                ConfigEntry.BOTTOM_BAR_BUTTONS_COLOR -> applyIfConfigured(
                    entry,
                    ButtonTintBinding(layoutBinding, entry, this, binding)
                )
                ConfigEntry.CAMERA_BACKGROUND_COLOR -> applyIfConfigured(
                    entry,
                    BackgroundColorUpdater(layoutBinding, entry, this, binding)
                )
                ConfigEntry.MULTI_PAGE_BUTTON_HIDDEN -> applyIfConfigured(
                    entry,
                    MultiPageButtonVisibilityUpdater(layoutBinding, entry, this, binding)
                )
                ConfigEntry.FLASH_BUTTON_HIDDEN -> applyIfConfigured(
                    entry,
                    FlashButtonVisibilityUpdater(layoutBinding, entry, this, binding)
                )
                ConfigEntry.AUTO_SNAPPING_BUTTON_HIDDEN -> applyIfConfigured(
                    entry,
                    AutoSnapButtonVisibilityUpdater(layoutBinding, entry, this, binding)
                )
                ConfigEntry.CANCEL_BUTTON_TITLE -> applyIfConfigured(
                    entry,
                    CancelButtonTextUpdater(layoutBinding, entry, this, binding)
                )
                ConfigEntry.PAGE_COUNTER_BUTTON_TITLE -> applyIfConfigured(
                    entry,
                    PageTextUpdater(entry, this, binding)
                )
                ConfigEntry.TEXT_HINT_OK -> applyIfConfigured(
                    entry,
                    HintDontMoveUpdater(entry, this, binding)
                )
                ConfigEntry.TEXT_HINT_TOO_SMALL -> applyIfConfigured(
                    entry,
                    HintTooSmallUpdater(entry, this, binding)
                )
                ConfigEntry.TEXT_HINT_BAD_ANGLES -> applyIfConfigured(
                    entry,
                    HintBadAnglesSetter(entry, this, binding)
                )
                ConfigEntry.TEXT_HINT_BAD_ASPECT_RATIO -> applyIfConfigured(
                    entry,
                    HintBadAspectRatioSetter(entry, this, binding)
                )
                ConfigEntry.TEXT_HINT_NOTHING_DETECTED -> applyIfConfigured(
                    entry,
                    HintNothingDetectedSetter(entry, this, binding)
                )
                ConfigEntry.TEXT_HINT_TOO_NOISY -> applyIfConfigured(
                    entry,
                    HintTooNoisySetter(entry, this, binding)
                )
                ConfigEntry.TEXT_HINT_TOO_DARK -> applyIfConfigured(
                    entry,
                    HintTooDarkSetter(entry, this, binding)
                )
                ConfigEntry.MULTI_PAGE_BUTTON_TITLE -> applyIfConfigured(
                    entry,
                    MultiPageTextSetter(layoutBinding, entry, this, binding)
                )
                ConfigEntry.FLASH_BUTTON_TITLE -> applyIfConfigured(
                    entry,
                    FlashTextSetter(layoutBinding, entry, this, binding)
                )
                ConfigEntry.AUTO_SNAPPING_BUTTON_TITLE -> applyIfConfigured(
                    entry,
                    AutomaticTextSetter(layoutBinding, entry, this, binding)
                )
                ConfigEntry.ENABLE_CAMERA_EXPLANATION_TEXT -> applyIfConfigured(
                    entry,
                    PermissionDescriptionSetter(entry, this, binding)
                )
                ConfigEntry.ENABLE_CAMERA_BUTTON_TITLE -> applyIfConfigured(
                    entry,
                    EnableCameraButtonTextBinding(entry, this, binding)
                )
                // SHUTTER_BUTTON_HIDDEN is handled by AutoSnapBinding with the inner layout
                // binding, like the other visibility entries.
                ConfigEntry.SHUTTER_BUTTON_HIDDEN -> applyIfConfigured(
                    entry,
                    AutoSnapBinding(layoutBinding, entry, this, binding)
                )
                ConfigEntry.USE_BUTTONS_ALL_CAPS -> applyIfConfigured(
                    entry,
                    AllCapsBinding(layoutBinding, entry, this, binding)
                )
                // Accessibility settings get the inner layout binding so the updater can reach the
                // button views it describes.
                ConfigEntry.ACCESSIBILITY_CONFIGURATION -> applyIfConfigured(
                    entry,
                    ContentDescriptionBinding(layoutBinding, entry, this, binding)
                )
                else -> {}
            }
        }
    }

    /**
     * Produces the same label-newline-hint format as buildContentDescription.
     */
    private fun combineLabelAndHint(label: String, hint: String) = "$label\n$hint"

    // Runs the block only when the entry was configured; the block receives true and reads the value itself.
    private fun applyIfConfigured(entry: ConfigEntry, block: (Any) -> Unit): Boolean? =
        configurationValues.containsKey(entry.key).takeIf { it }?.also(block)

    /**
     * The host must be a DocumentScannerActivity, otherwise the cast throws ClassCastException;
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    private fun handleEvent(event: CameraEvent) {
        val activity = requireActivity() as DocumentScannerActivity
        when (event) {
            // Cancelling is left to the activity, which ends the flow without a result.
            UiEvent.CancelEvent -> activity.cancel()
            is CameraAction.CloseSnapping -> activity.finishWithResult(event)
            // Errors are always reported to the activity as a permission error.
            UiEvent.ErrorEvent -> activity.finishWithPermissionError()
            // RequestPermission asks the activity to ensure the camera permission, and
            // OpenPermissionSettings below calls requestCameraPermission.
            PermissionEvent.RequestPermission -> activity.ensureCameraPermission()
            PermissionEvent.OpenPermissionSettings -> activity.requestCameraPermission()
        }
    }

    /**
     * Forwards to the view model; onStop stops capture, and this is the fragment's only way to
     * start the preview again.
     */
    fun startPreview() {
        cameraViewModel.startPreview()
    }
}
