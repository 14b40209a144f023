/*
 * Hosts the polygon cropping screen for one page. createInstance nests the caller's serializable
 * options in the fragment arguments, and onCreate reads the page back from that bundle to build
 * the dependency component that supplies the view-model factory. onCreate also copies the
 * recognised options into configuration and starts collecting view-model events, which handleEvent
 * turns into activity calls that cancel, fail or finish with the edited page. onCreateView styles
 * the inflated views from configuration, and onViewCreated binds the view model unless the page
 * was missing. Injection must happen before viewModel is first read, because the factory is a
 * lateinit set only by inject(this).
 */
package io.gallero.sdk.ui.view.edit

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import databinding.EditPolygonBinding
import app.di6.AppComponent
import app.di6.EditComponent
import app.di6.EditViewComponentImpl
import ui.events.UiEvent as BaseUiEvent
import ui.events.CameraEvent
import ui.events.UiEvent
import app.injection.EditPageModule
import ch.pelsanix.myPelsanix.R
import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.ui.view.base.BaseUiFragment
import orientation.CameraOrientationMode as OrientationMode
import config.ConfigKey
import io.gallero.sdk.ui.view.edit.configuration.CroppingAccessibilityConfiguration
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.scan.Page

internal class EditPolygonFragment : BaseUiFragment() {

    /**
     * The factory lambda reads the injected factory lazily, so the view model can only be created
     * after inject(this) in onCreate; reading viewModel earlier throws for an uninitialised
     * lateinit.
     */
    private val viewModelDelegate = createViewModelLazy(EditPolygonViewModel::class, { viewModelStore }) { factory }

    private val viewModel: EditPolygonViewModel
        get() = viewModelDelegate.value

    /**
     * Assigned in onCreateView; applyConfiguration styles the buttons, bars and polygon through
     * this view's own binding.
     */
    private lateinit var editPolygonView: EditPolygonView

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var editPolygonComponent: EditComponent
    /**
     * Starts empty, so when onCreate returns early for lack of a page, applyConfiguration finds no
     * keys and changes nothing.
     */
    private var configuration: Map<String, Any> = HashMap()

    private lateinit var galleroSDK: GalleroSdkComponents

    companion object {
        /**
         * Every entry goes into one nested bundle under "CUSTOM_CONFIGURATION", the same key
         * onCreate reads back; the page itself must be among the entries under ConfigKey.PAGE.key
         * or the screen closes with a failure.
         */
        fun createInstance(configuration: Map<String, Serializable>) = EditPolygonFragment().apply {
            arguments = Bundle().apply {
                putBundle(
                    "CUSTOM_CONFIGURATION",
                    Bundle().apply {
                        configuration.forEach { (k, v) -> putSerializable(k, v) }
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing page, or a value that is not a Page, ends onCreate here and leaves the
        // component, factory and galleroSDK unset and no events collected; onViewCreated detects
        // this case.
        val page = arguments?.getBundle("CUSTOM_CONFIGURATION")?.getSerializable(ConfigKey.PAGE.key) as? Page
            ?: return
        // The page goes into EditPageModule, so the injected factory produces a view model for
        // this page.
        editPolygonComponent = EditViewComponentImpl.builder()
            .editPageModule(EditPageModule(page))
            .appComponent(getComponent(AppComponent::class.java))
            .build()
        editPolygonComponent.inject(this)
        galleroSDK = GalleroSdkComponents(requireContext().applicationContext)
        arguments?.getBundle("CUSTOM_CONFIGURATION")?.let {
            val customConfiguration = HashMap<String, Serializable>()
            // Only bundle keys that match a ConfigKey are copied, and unknown entries are dropped.
            // The non-null assertion throws if a known key holds a null value.
            val allKeys = ConfigKey.values().filter { key -> it.containsKey(key.key) }
            allKeys.forEach { key -> customConfiguration[key.key] = it.getSerializable(key.key)!! }
            setConfiguration(customConfiguration)
        }

        // This is the first viewModel access, safely after injection; collection runs in
        // lifecycleScope, so it stops when the fragment is destroyed.
        viewModel.getEvents()
            .onEach { handleEvent(it) }
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.gallero_sdk_fragment_edit_polygon, container, false)
        editPolygonView = view.requireViewById(R.id.polygonView)
        val binding = EditPolygonBinding.bind(view)
        // Styling runs before the view is returned, so the screen first appears already
        // configured.
        applyConfiguration(binding)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a page onCreate skipped injection, so the screen is closed instead of bound.
        if (!::editPolygonComponent.isInitialized) {
            (activity as CroppingActivity).finishWithFailure()
            return
        }
        // An invalid license asks the activity to cancel, and the binding below still runs
        // afterwards.
        if (!galleroSDK.licenseStatus.isValid()) (activity as CroppingActivity).cancel2()
        editPolygonView.bindViewModel(viewModel)
    }

    private fun setConfiguration(configuration: Map<String, Serializable>) {
        this.configuration = configuration
    }

    private fun applyConfiguration(binding: EditPolygonBinding) {
        with(editPolygonView.binding) {
            // Options are applied in ConfigKey declaration order, not map order, so each one is
            // applied at most once; a value of the wrong type makes its cast throw
            // ClassCastException.
            ConfigKey.values().forEach {
                when (it) {
                    ConfigKey.ORIENTATION_LOCK_MODE -> applyOption(it) {
                        // Any mode other than PORTRAIT or LANDSCAPE leaves the activity's
                        // requested orientation as it was.
                        when (configuration[it.key] as OrientationMode) {
                            OrientationMode.PORTRAIT -> activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                            OrientationMode.LANDSCAPE -> activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                            else -> {}
                        }
                    }
                    // Uses the fragment's own binding for the root layout, while the other options
                    // go through editPolygonView.binding.
                    ConfigKey.BACKGROUND_COLOR -> applyOption(it) { binding.rootLayout.setBackgroundColor(configuration[it.key] as Int) }
                    ConfigKey.TOP_BAR_BUTTONS_COLOR -> {
                        applyOption(it) {
                            cancel.setTextColor(configuration[it.key] as Int)
                            done.setTextColor(configuration[it.key] as Int)
                        }
                    }
                    ConfigKey.BOTTOM_BAR_BACKGROUND_COLOR -> applyOption(it) { bottomBar.setBackgroundColor(configuration[it.key] as Int) }
                    ConfigKey.BOTTOM_BAR_BUTTONS_COLOR -> {
                        applyOption(it) {
                            progress.indeterminateDrawable.setColorFilter(configuration[it.key] as Int, PorterDuff.Mode.SRC_IN)
                            rotate.setTextColor(configuration[it.key] as Int)
                            reset.setTextColor(configuration[it.key] as Int)
                            detect.setTextColor(configuration[it.key] as Int)
                        }
                    }
                    ConfigKey.CANCEL_BUTTON_TITLE -> {
                        applyOption(it) { cancel.text = configuration[it.key] as String }
                    }
                    ConfigKey.DETECT_BUTTON_TITLE -> applyOption(it) { detect.text = configuration[it.key] as String }
                    ConfigKey.RESET_BUTTON_TITLE -> applyOption(it) { reset.text = configuration[it.key] as String }
                    ConfigKey.DONE_BUTTON_TITLE -> applyOption(it) { done.text = configuration[it.key] as String }
                    ConfigKey.ROTATE_BUTTON_TITLE -> applyOption(it) { rotate.text = configuration[it.key] as String }
                    ConfigKey.DETECT_RESET_BUTTON_HIDDEN -> {
                        applyOption(it) {
                            val isHidden = (configuration[it.key] as Boolean)
                            // A true value both hides and disables detect and reset, so neither
                            // can be seen or triggered.
                            if (isHidden) {
                                detect.isVisible = false
                                detect.isEnabled = false
                                reset.isVisible = false
                                reset.isEnabled = false
                            } else {
                                detect.isVisible = true
                                reset.isVisible = false
                            }
                        }
                    }
                    ConfigKey.ROTATE_BUTTON_HIDDEN -> applyOption(it) { rotate.isVisible = !(configuration[it.key] as Boolean) }
                    ConfigKey.USE_BUTTONS_ALL_CAPS -> {
                        applyOption(it) {
                            val isAllCaps = configuration[it.key] as Boolean
                            cancel.isAllCaps = isAllCaps
                            reset.isAllCaps = isAllCaps
                            detect.isAllCaps = isAllCaps
                            done.isAllCaps = isAllCaps
                            rotate.isAllCaps = isAllCaps
                        }
                    }
                    ConfigKey.HINT_TITLE -> applyOption(it) {
                        val hintText = configuration[it.key] as String
                        // An empty title hides the hint view entirely instead of showing a blank
                        // line.
                        hintTextView.isVisible = (hintText.isNotEmpty())
                        hintTextView.text = hintText
                    }
                    ConfigKey.HINT_TITLE_COLOR -> applyOption(it) { hintTextView.setTextColor(configuration[it.key] as Int) }
                    // The page is already used in onCreate to build the component, so there is
                    // nothing to style here.
                    ConfigKey.PAGE -> applyOption(it) {}
                    ConfigKey.POLYGON_COLOR -> {
                        applyOption(it) { polygonImageView.setEdgeColor(configuration[it.key] as Int) }
                    }
                    ConfigKey.ANCHOR_POINTS_COLOR -> {
                        applyOption(it) { polygonImageView.setAnchorPointsColor(configuration[it.key] as Int) }
                    }
                    ConfigKey.POLYGON_COLOR_MAGNETIC -> {
                        applyOption(it) { polygonImageView.setEdgeColorOnLine(configuration[it.key] as Int) }
                    }
                    ConfigKey.POLYGON_LINE_WIDTH -> {
                        applyOption(it) { polygonImageView.setEdgeWidth(configuration[it.key] as Int) }
                    }
                    ConfigKey.TOP_BAR_BACKGROUND_COLOR -> {
                        applyOption(it) {
                            val color = configuration[it.key] as Int
                            // The fragment's context is cast to Activity to reach its window; the
                            // cast throws if the host context is not an activity.
                            val window = (context as Activity).window
                            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window?.statusBarColor = color
                            // Light top bar colors need dark status bar icons
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Luminance runs from 0 to 1 and is checked only on API 23 and up:
                                // white (1.0) exceeds 0.5 and switches the status bar icons to
                                // dark, while black (0.0) leaves them light. The assignment
                                // replaces any other system UI visibility flags already set on the
                                // decor view.
                                if (ColorUtils.calculateLuminance(color) > 0.5 && window != null) {
                                    window.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                }
                            }
                            topBar.setBackgroundColor(color)
                        }
                    }
                    ConfigKey.ACCESSIBILITY_CONFIGURATION -> applyOption(it) {
                        val accessibilityConfig = configuration[it.key] as CroppingAccessibilityConfiguration
                        with(accessibilityConfig) {
                            // Each description becomes the label, a newline, then the hint; for
                            // example, label "Cancel" with hint "Closes the editor" yields
                            // "Cancel\nCloses the editor".
                            cancel.contentDescription = joinLabelAndHint(cancelLabel, cancelHint)
                            reset.contentDescription = joinLabelAndHint(resetLabel, resetHint)
                            detect.contentDescription = joinLabelAndHint(detectLabel, detectHint)
                            done.contentDescription = joinLabelAndHint(doneLabel, doneHint)
                            rotate.contentDescription = joinLabelAndHint(rotateLabel, rotateHint)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    // Runs the block only when the configuration holds a value for the key
    private fun applyOption(value: ConfigKey, block: Any.() -> Unit): Boolean? =
        configuration.containsKey(value.key).takeIf { it }?.also { it.block() }

    /**
     * Neither part is checked, so an empty hint still leaves a trailing newline after the label.
     */
    private fun joinLabelAndHint(label: String, hint: String): String = label + "\n" + hint

    /**
     * The activity is cast before the event is inspected, so every event, even an ignored one,
     * needs a CroppingActivity host. Events not listed below do nothing, and Save finishes the
     * activity with the page carried by the event.
     */
    private fun handleEvent(event: CameraEvent) {
        val activity = (requireActivity() as CroppingActivity)
        when (event) {
            is BaseUiEvent.CancelEvent -> cancel()
            is BaseUiEvent.ErrorEvent -> finishWithPermissionError()
            is EditAction.Save -> activity.finishWithResult(event.page)
            else -> {}
        }
    }
}
