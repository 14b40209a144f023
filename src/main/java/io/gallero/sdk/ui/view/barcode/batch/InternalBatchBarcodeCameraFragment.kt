/*
 * Runs a camera screen that scans barcodes in batch mode, lists them in a bottom sheet and hands
 * the final list back to the host activity as its result. onCreate merges an optional
 * custom-configuration bundle and subscribes to three event flows. onCreateView inflates the
 * layout and binds the views, and onViewCreated then styles them from the configuration and
 * connects the list to its view model. Batch events either close the screen with the results or
 * play a beep. Camera and UI events become finish or permission calls on the host when it is a
 * BatchBarcodeActivity.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.barcode.BarcodeResult
import app.barcode.BarcodeResults
import config.CameraConfigKey
import io.gallero.sdk.ui.view.base.PermissionEvent
import io.gallero.sdk.ui.view.barcode.BarcodeBatchEvent
import io.gallero.sdk.ui.view.barcode.BarcodeCameraEvent
import io.gallero.sdk.ui.view.barcode.BaseBarcodeCameraFragment
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeFilter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.events.CameraEvent
import ui.events.UiEvent
import ch.pelsanix.myPelsanix.R.attr as AttrIds
import ch.pelsanix.myPelsanix.R.layout as LayoutIds
import ch.pelsanix.myPelsanix.R.id as ViewIds

internal open class InternalBatchBarcodeCameraFragment : BaseBarcodeCameraFragment() {
  private val viewModel: BatchBarcodeListViewModel by viewModels { factory }

  private lateinit var batchListView: BatchBarcodeListView
  private lateinit var clearButton: TextView
  private lateinit var emptyView: TextView
  private lateinit var submitButton: TextView

  /**
   * Events of other types fall through both branches and do nothing here.
   */
  private fun handleBatchAction(event: CameraEvent) {
    when (event) {
      is BarcodeBatchEvent.BarcodesScanFinished -> finishWithBarcodes(event.barcodes)
      BarcodeBatchEvent.Idle -> playBeepSound()
    }
  }

  private fun handleCameraAction(event: CameraEvent) {
    // requireActivity throws if the fragment is detached. The safe cast yields null for any other
    // host, which turns every branch below into a no-op.
    val activity = requireActivity() as? BatchBarcodeActivity
    when (event) {
      is BarcodeCameraEvent.BarcodeScanned -> { /*NOP*/ }
      UiEvent.CancelEvent -> activity?.finishAsCancelled()
      UiEvent.ErrorEvent -> activity?.finishWithFailure2()
      PermissionEvent.RequestPermission -> activity?.ensureCameraPermission()
      PermissionEvent.OpenPermissionSettings -> activity?.requestCameraPermission()
      BarcodeCameraEvent.Dismissed -> activity?.finishOnTimeout()
    }
  }

  /**
   * The reset runs first, so a configuration without SUCCESSFUL_DETECTION_INTERVAL leaves the
   * interval at 0 rather than a value left from a previous call.
   */
  private fun applyConfiguration() = configuration.run {
      resetDetectionInterval()

      val settings = settings
      val listBinding = batchListView.listBinding

    // Only applySetting is guarded by isApplicable; the when below runs for every key.
    CameraConfigKey.values().forEach { key ->
      if(key.isApplicable) applySetting(key.configurationKey, cameraViewModel, barcodeCameraView, requireContext())

          when (key) {
              CameraConfigKey.BARCODE_FILTER -> applyIfPresent(key) {
                  viewModel.setBarcodeFilter(settings[key.key] as BarcodeFilter)
              }
              CameraConfigKey.CLEAR_BUTTON_TITLE -> applyIfPresent(key) {
                  listBinding.batchBarcodeClearButton.text = settings[key.key] as String
              }
              CameraConfigKey.NO_BARCODE_TITLE -> applyIfPresent(key) {
                  listBinding.batchBarcodeVerticalEmptyView.text = settings[key.key] as String
              }
              CameraConfigKey.SUBMIT_BUTTON_TITLE -> applyIfPresent(key) {
                  listBinding.batchBarcodeSubmitButton.text = settings[key.key] as String
              }
              // The color keys are applied even when absent and fall back to a theme attribute. A
              // present value that is not an Int makes the cast throw.
              CameraConfigKey.DETAILS_BACKGROUND_COLOR -> {
                  batchListView.setBottomSheetBackgroundColor(
                          settings[key.key] as Int? ?: resolveThemeColor(requireContext(), AttrIds.detailsBackgroundColor))
              }
              CameraConfigKey.DETAILS_PRIMARY_COLOR -> {
                  batchListView.setBottomSheetPrimaryColor(
                          settings[key.key] as Int? ?: resolveThemeColor(requireContext(), AttrIds.detailsPrimaryColor))
              }
              CameraConfigKey.BARCODES_COUNT_TEXT -> applyIfPresent(key) {
                  batchListView.itemsCountTextPlaceholder = settings[key.key] as String
              }
              CameraConfigKey.BARCODES_COUNT_TEXT_COLOR -> applyIfPresent(key) {
                  batchListView.setItemsCountTextColor(settings[key.key] as Int)
              }
              CameraConfigKey.FETCHING_STATE_TEXT -> applyIfPresent(key) {
                  batchListView.setItemsLoadingText(settings[key.key] as String)
              }
              // Unlike the other color keys, this one uses a safe cast, so a value of the wrong
              // type also falls back to the theme color.
              CameraConfigKey.DETAILS_ACTION_COLOR -> {
                  // The disabled state uses the action color with reduced alpha
                  val submitButtonColor =
                          settings[key.key] as? Int ?: resolveThemeColor(requireContext(), AttrIds.detailsActionColor)
                  // States are matched in order: the negated enabled attribute matches disabled
                  // buttons, and the empty array matches everything else. For example, 0xFF2196F3
                  // becomes argb(100, 0x21, 0x96, 0xF3) when disabled, about 39% opacity.
                  listBinding.batchBarcodeSubmitButton.setTextColor(ColorStateList(
                          arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                          intArrayOf(
                                  Color.argb(100, Color.red(submitButtonColor), Color.green(submitButtonColor), Color.blue(submitButtonColor)),
                                  // disabled
                                  submitButtonColor // enabled
                          )
                  ))
              }
              // One flag drives both buttons, so they always share the same caps style.
              CameraConfigKey.USE_BUTTONS_ALL_CAPS -> applyIfPresent(key) {
                  val useAllCaps = settings[key.key] as Boolean
                  listBinding.batchBarcodeClearButton.isAllCaps = useAllCaps
                  listBinding.batchBarcodeSubmitButton.isAllCaps = useAllCaps
              }
              CameraConfigKey.SUCCESSFUL_DETECTION_INTERVAL -> applyIfPresent(key) {
                  barcodeCameraView.successfulDetectionInterval = settings[key.key] as Long
              }
              else -> Unit
          }
      }
    }

  private fun resetDetectionInterval() =
      with(barcodeCameraView) { successfulDetectionInterval = 0 }

  /**
   * The activity is read null-safely, so nothing is set or finished once the fragment is detached.
   */
  private fun finishWithBarcodes(barcodes: List<BarcodeResult>) {
    activity?.setResult(Activity.RESULT_OK, createResultIntent(barcodes))
    activity?.finish()
  }

  private fun createResultIntent(barcodes: List<BarcodeResult>): Intent {
    return Intent().apply {
      // The list is wrapped in BarcodeResults under the "rtuResult" extra, and callers read it
      // back under that key.
      putExtra("rtuResult", BarcodeResults(barcodes))
    }
  }

  // Runs the applicator only when the configuration contains a value for the key
  private fun applyIfPresent(key: CameraConfigKey, applicator: Any.() -> Unit): Boolean? =
      configuration.settings.containsKey(key.key).takeIf { it }?.apply(applicator)

  fun playBeepSound() {
    // The beep is silent when updates are disabled or no media player exists.
    if (configuration.updatesEnabled) {
      mediaPlayer?.start()
    }
  }

  fun collapseBottomSheet() = batchListView.collapseBottomSheet()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.run {
      getBundle("CUSTOM_CONFIGURATION")?.run {
        val customConfiguration = HashMap<String, Any>()
        // Only keys known to CameraConfigKey are copied. The !! throws if one of those keys is
        // present but holds null.
        CameraConfigKey.values()
          .filter { containsKey(it.key) }
          .forEach { customConfiguration[it.key] = getSerializable(it.key)!! }
        applyConfiguration(customConfiguration)
      }
    }

    // The flows are collected in the fragment's lifecycleScope, not the view's, so they run until
    // the fragment is destroyed.
    viewModel.events.onEach(::handleBatchAction).launchIn(lifecycleScope)
    cameraViewModel.eventFlow.onEach(::handleCameraAction).launchIn(lifecycleScope)
    // Camera and base view-model events share one handler, so the same event mapping applies to
    // both sources.
    baseViewModel.getEvents().onEach(::handleCameraAction).launchIn(lifecycleScope)
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    val view = inflater.inflate(LayoutIds.batch_barcode_camera, container, false)

    barcodeCameraView = view.findViewById<io.gallero.sdk.ui.view.barcode.BarcodeCameraView>(ViewIds.barcodeCameraView)!!
    batchListView = view.findViewById<BatchBarcodeListView>(ViewIds.batchBarcodeListView)!!
    clearButton = view.findViewById<TextView>(ViewIds.batchBarcodeClearButton)!!
    emptyView = view.findViewById<TextView>(ViewIds.batchBarcodeVerticalEmptyView)!!
    submitButton = view.findViewById<TextView>(ViewIds.batchBarcodeSubmitButton)!!

    // The camera is configured only after barcodeCameraView is assigned, because the lateinit
    // property would throw before that.
    barcodeCameraView.configureCamera(cameraUiSettings)

    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The views that applyConfiguration styles exist only after onCreateView, so this call cannot
    // move into onCreate.
    applyConfiguration()
    super.onViewCreated(view, savedInstanceState)

    batchListView.bindViewModel(viewModel)
  }

  fun retryFetch() {
    // A retry goes through the same view-model path as pressing submit.
    viewModel.onSubmitClicked()
  }

  private fun resolveThemeColor(context: Context, @AttrRes attribute: Int): Int {
    // The attribute's resource id is read from the context's theme. recycle sits in finally so the
    // TypedArray is released even if the read throws.
    val attrs = context.obtainStyledAttributes(intArrayOf(attribute))
    val defaultValue = 0
    val colorAttribute = try {
      // An attribute that resolves to no resource gives the default 0, and that 0 is what
      // ContextCompat.getColor then receives.
      attrs.getResourceId(0, defaultValue)
    } finally {
      attrs.recycle()
    }
    return ContextCompat.getColor(context, colorAttribute)
  }


  companion object {
  }
}
