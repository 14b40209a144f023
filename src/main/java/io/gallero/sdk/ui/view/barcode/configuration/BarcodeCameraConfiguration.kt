/*
 * Applies caller-supplied options to a barcode camera screen. `settings` maps each
 * `ConfigurationKey`'s key string to a value. `applySetting`, called once per key, reads that
 * entry, casts it to the type its target expects and passes it to the view model, the camera view
 * or the bound layout views. Most keys do nothing when their entry is absent, but the two top-bar
 * button color keys fall back to resource colors instead. A value of the wrong type makes its cast
 * throw `ClassCastException`.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import databinding.BarcodeCameraBinding as CameraBinding
import io.gallero.barcodescanner.BarcodeScanner.EngineMode
import orientation.CameraOrientationMode
import camera.CameraFacing
import camera.PreviewMode
import camera.ZoomRange
import app.camera.FinderAspectRatio
import colors.ColorTools as ColorMath
import ch.pelsanix.myPelsanix.R.color as Colors
import app.barcode.FormattedDataType as BarcodeDocumentFormat
import app.barcode.BarcodeFormat
import app.barcode.MsiPlesseyChecksumAlgorithm as MSIPlesseyChecksumAlgorithm
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel
import io.gallero.sdk.ui.view.barcode.configuration.ConfigurationKey.*
import java.util.EnumSet

class BarcodeCameraConfiguration {
  /**
   * Keyed by `ConfigurationKey.key` strings. The whole map can be replaced through the public
   * setter, and `applySetting` reads whichever map is current when it runs.
   */
  var settings: Map<String, Any> = HashMap()
  /**
   * Starts true and changes only when a `SUCCESS_BEEP_ENABLED` entry is applied.
   */
  var updatesEnabled: Boolean = true
    private set

  // Runs the block only when the settings map holds an entry for the key.
  private fun invokeIfPresent(key: ConfigurationKey, block: Boolean.() -> Unit): Boolean? =
          if (settings.containsKey(key.key)) {
            // The block runs with true as its receiver. The function returns true when the block
            // ran and null when the key is absent, and `applySetting` ignores that result.
            block(true)
            true
          } else {
            null
          }


  fun applySetting(
    value: ConfigurationKey,
    barcodeCameraViewModel: BarcodeCameraViewModel,
    barcodeCameraView: BarcodeCameraView,
    context: Context
  ) {
    // Fetched before the `when` so every branch that edits layout views works on the same binding.
    val binding: CameraBinding = barcodeCameraView.cameraBinding

    // Each branch handles one key. Both top-bar button color keys lead into one shared branch that
    // rebuilds the two colors together.
    when (value) {

      BARCODE_FILTER -> invokeIfPresent(value) {
        barcodeCameraViewModel.setBarcodeFilter(settings[value.key] as BarcodeFilter)
      }

      BARCODE_FORMATS_FILTER -> invokeIfPresent(value) {
        barcodeCameraViewModel.setBarcodeFormats(settings[value.key] as ArrayList<BarcodeFormat>)
      }

      ACCEPTED_DOCUMENT_FORMATS -> invokeIfPresent(value) {
        barcodeCameraViewModel.formats = (settings[value.key] as ArrayList<BarcodeDocumentFormat>)
      }

      BARCODE_IMAGE_GENERATION_TYPE -> invokeIfPresent(value) {
        (settings[value.key] as FrameSource).let {
          barcodeCameraView.barcodeImageGenerationType = it
          barcodeCameraViewModel.setBarcodeImageGenerationType(it)
        }
      }

      ENGINE_MODE -> invokeIfPresent(value) {
        barcodeCameraViewModel.engineMode = settings[value.key] as EngineMode
      }

      DELAY_AFTER_FOCUS_COMPLETE_MS -> invokeIfPresent(value) {
        // The entry must be stored as a `Long`; an `Int` such as 500 fails this cast even though
        // the number would fit.
        barcodeCameraView.cameraBinding.galleroCameraView.delayAfterFocusCompleteMs = settings[value.key] as Long
      }

      FLASH_ENABLED -> invokeIfPresent(value) {
        barcodeCameraViewModel.setFlashOn(settings[value.key] as Boolean)
      }

      SUCCESS_BEEP_ENABLED -> invokeIfPresent(value) {
        // This entry changes only the `updatesEnabled` field of this class; no view or view model
        // call is made.
        updatesEnabled = settings[value.key] as Boolean
      }

      ORIENTATION_LOCK_MODE -> invokeIfPresent(value) {
        barcodeCameraView.setCameraOrientationMode(settings[value.key] as CameraOrientationMode)
      }

      CAMERA_MODULE -> invokeIfPresent(value) {
        barcodeCameraView.setCameraModule(settings[value.key] as CameraFacing)
      }

      CAMERA_ZOOM_FACTOR -> invokeIfPresent(value) {
        barcodeCameraView.setCameraZoomFactor(settings[value.key] as Float)
      }

      CAMERA_ZOOM_RANGE -> invokeIfPresent(value) {
        barcodeCameraView.setCameraZoomRange(settings[value.key] as ZoomRange)
      }

      LOCK_MIN_FOCUS_DISTANCE -> invokeIfPresent(value) {
        binding.galleroCameraView.setAutoExposureLock(settings[value.key] as Boolean)
      }

      CAMERA_PREVIEW_MODE -> invokeIfPresent(value) {
        barcodeCameraView.setCameraPreviewMode(settings[value.key] as PreviewMode)
      }

      TOP_BAR_BACKGROUND_COLOR -> invokeIfPresent(value) {
        val color = settings[value.key] as Int

        // The cast throws `ClassCastException` when the context is not an `Activity`. The window
        // itself is then handled through safe calls in case it is null.
        val window = (context as Activity).window
        // A status bar color only shows when the window draws system bar backgrounds, so the flag
        // is added before the color is set.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = color
        // `SYSTEM_UI_FLAG_LIGHT_STATUS_BAR` exists from API 23, so on older devices the icons stay
        // as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // Light background: switch the status bar icons to dark
          if (ColorMath.luminance(color) > 0.5 && window != null) {
            // The assignment replaces any other visibility flags on the decor view. For a
            // luminance of 0.5 or less this step is skipped and the current flags are left
            // untouched.
            window.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
          }
        }

        // Both the camera layout's top bar and the permission layout's top bar get the color, so
        // the two screens match.
        binding.topBar.setBackgroundColor(color)
        barcodeCameraView.permissionBinding.topBar.setBackgroundColor(color)
      }

      // There is no presence check here, so applying either key rebuilds both colors. Each color
      // uses its own entry when present and otherwise a resource color.
      TOP_BAR_BUTTONS_COLOR, TOP_BAR_BUTTONS_INACTIVE_COLOR -> {

        val activeColor = if (settings.containsKey(TOP_BAR_BUTTONS_COLOR.key)) {
          settings[TOP_BAR_BUTTONS_COLOR.key] as Int
        }
        else {
          ContextCompat.getColor(context, Colors.doc_color)
        }

        val inactiveColor = if (settings.containsKey(TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
          settings[TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
        }
        else {
          ContextCompat.getColor(context, Colors.doc_color_transparent)
        }

        // `ColorStateList` uses the first state set that matches. A pressed, unchecked flash
        // button gets `activeColor` because the pressed entry comes before the unchecked one. A
        // checked button gets `activeColor`, and an unpressed, unchecked one gets `inactiveColor`.
        val colorStates = arrayOf(
          intArrayOf(android.R.attr.state_pressed),
          intArrayOf(android.R.attr.state_checked),
          intArrayOf(-android.R.attr.state_checked))
        val colors = intArrayOf(activeColor, activeColor, inactiveColor)

        val buttonStates = ColorStateList(colorStates, colors)

        // Only the flash button follows the pressed and checked states; the other views take the
        // plain active color.
        binding.flashBtn.setColorFilter(buttonStates)
        binding.cancelBtn.setTextColor(activeColor)
        barcodeCameraView.permissionBinding.cameraPermissionDescription.setTextColor(activeColor)
        barcodeCameraView.permissionBinding.enableCameraBtn.setTextColor(activeColor)
        barcodeCameraView.permissionBinding.permissionIcon.setColorFilter(activeColor)
      }

      CAMERA_OVERLAY_COLOR -> invokeIfPresent(value) {
        binding.finderOverlay.setOverlayColor(settings[value.key] as Int)
      }

      FINDER_LINE_COLOR -> invokeIfPresent(value) {
        binding.finderOverlay.setStrokeColor(settings[value.key] as Int)
      }

      FINDER_TEXT_HINT_COLOR -> invokeIfPresent(value) {
        binding.finderDescription.setTextColor(settings[value.key] as Int)
      }

      FINDER_ASPECT_RATIO -> invokeIfPresent(value) {
        // The overlay takes a list of ratios, so the single configured ratio is wrapped in a
        // one-element list.
        binding.finderOverlay.setRequiredAspectRatios(listOf(
          settings[FINDER_ASPECT_RATIO.key] as FinderAspectRatio))
      }

      FINDER_LINE_WIDTH -> invokeIfPresent(value) {
        binding.finderOverlay.setStrokeWidth(settings[value.key] as Int)
      }

      CANCEL_BUTTON_TITLE -> invokeIfPresent(value) {
        binding.cancelBtn.text = settings[value.key] as String
      }

      FINDER_TEXT_HINT -> invokeIfPresent(value) {
        binding.finderDescription.text = settings[value.key] as String
      }

      ENABLE_CAMERA_EXPLANATION_TEXT -> invokeIfPresent(value) {
        barcodeCameraView.permissionBinding.cameraPermissionDescription.text = settings[value.key] as String
      }

      ENABLE_CAMERA_BUTTON_TITLE -> invokeIfPresent(value) {
        barcodeCameraView.permissionBinding.enableCameraBtn.text = settings[value.key] as String
      }

      USE_BUTTONS_ALL_CAPS -> invokeIfPresent(value) {
        val allCaps = settings[value.key] as Boolean
        binding.cancelBtn.isAllCaps = allCaps
        barcodeCameraView.permissionBinding.enableCameraBtn.isAllCaps = allCaps
      }

      AUTO_CANCEL_TIMEOUT -> invokeIfPresent(value) {
        barcodeCameraViewModel.setTimeoutSeconds(settings[value.key] as Int)
      }

      MINIMUM_TEXT_LENGTH -> invokeIfPresent(value) {
        barcodeCameraViewModel.setFrameSkip(settings[value.key] as Int)
      }

      MAXIMUM_TEXT_LENGTH -> invokeIfPresent(value) {
        barcodeCameraViewModel.setMinConfidence(settings[value.key] as Int)
      }

      MINIMUM_1D_QUIET_ZONE_SIZE -> invokeIfPresent(value) {
        barcodeCameraViewModel.setMaxPreviewFrames(settings[value.key] as Int)
      }

      GS1_DECODING_ENABLED -> invokeIfPresent(value) {
        barcodeCameraViewModel.setEnabled(settings[value.key] as Boolean)
      }

      MSI_PLESSEY_CHECKSUM_ALGORITHMS -> invokeIfPresent(value) {
        // Generic type arguments are erased at runtime, so this cast checks only that the value is
        // an `EnumSet`. A set of another enum type passes here and fails only later, when an
        // element is read as `MSIPlesseyChecksumAlgorithm`.
        barcodeCameraViewModel.setMsiPlesseyChecksumAlgorithms(settings[value.key] as EnumSet<MSIPlesseyChecksumAlgorithm>)
      }

      STRIP_CHECK_DIGITS -> invokeIfPresent(value) {
        barcodeCameraViewModel.setResultLocked(settings[value.key] as Boolean)
      }

      LOW_POWER_MODE -> invokeIfPresent(value) {
        barcodeCameraViewModel.setFrameFilterEnabled(settings[value.key] as Boolean)
      }

      else -> {
      }
    }
  }
}
