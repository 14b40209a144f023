/*
 * A frame layout showing the NFC passport-reading panel: toolbar, status title, progress bar,
 * retry button, tag hint, icon, and the scanned document number and dates. Texts, colours and the
 * all-caps flag are read once from theme attributes into Configuration at construction. After
 * setViewModel, two flows drive the panel: the step flow, combined with the NFC adapter state,
 * picks a preset for applyUiState, and the messages flow fills in the document details. The
 * toolbar and retry handlers use the lateinit view model, so setViewModel must come before any
 * click.
 */
package io.gallero.sdk.ui.view.nfc

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import databinding.ScanbotSdkNfcCameraViewBinding
import io.gallero.sdk.ui.view.nfc.interactor.NfcAdapterState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ch.pelsanix.myPelsanix.R
import java.text.SimpleDateFormat
import java.util.Locale

class NfcPassportView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Mutable holder for the panel's theme-derived texts, colours and caps flag;
     * createConfiguration fills all twelve fields.
     */
    data class Configuration(
            var scanPassportTitle: String,
            var downloadDataTitle: String,
            var downloadingDataTitle: String,
            var downloadErrorTitle: String,
            var authErrorTitle: String,
            var noChipErrorTitle: String,
            var chipDisabledErrorTitle: String,
            var retryButtonTitle: String,
            var toolbarColor: Int,
            var toolbarButtonColor: Int,
            var progressBarColor: Int,
            var isButtonsAllCaps: Boolean
    ) {

        companion object {

            /**
             * Reads the attribute's resource ID and resolves it to a colour int, recycling the
             * TypedArray in finally even if the read throws; an undefined attribute gives ID 0 and
             * the getColor lookup throws.
             */
            private fun resolveColorAttr(context: Context, @AttrRes colorAttr: Int): Int {
                val a = context.obtainStyledAttributes(intArrayOf(colorAttr))
                val res = try {
                    a.getResourceId(0, 0)
                } finally {
                    a.recycle()
                }
                return ContextCompat.getColor(context, res)
            }

            /**
             * Same lookup, but resolved with getString, so the attribute must reference a string
             * resource; an inline literal yields ID 0 and fails.
             */
            @Suppress("SameParameterValue")
            private fun resolveStringAttr(context: Context, @AttrRes strAttr: Int): String {
                val a = context.obtainStyledAttributes(intArrayOf(strAttr))
                val res = try {
                    a.getResourceId(0, 0)
                } finally {
                    a.recycle()
                }
                return context.getString(res)
            }

            /**
             * Same pattern for a boolean resource.
             */
            @Suppress("SameParameterValue")
            private fun resolveBooleanAttr(context: Context, @AttrRes booleanAttr: Int): Boolean {
                val resources = context.resources
                val a = context.obtainStyledAttributes(intArrayOf(booleanAttr))
                val res = try {
                    a.getResourceId(0, 0)
                } finally {
                    a.recycle()
                }
                return resources.getBoolean(res)
            }

            /**
             * Every listed attribute must exist in the context's theme, or constructing
             * NfcPassportView fails.
             */
            fun createConfiguration(context: Context) = Configuration(
                    scanPassportTitle = resolveStringAttr(context, R.attr.scan_passport),
                    downloadDataTitle = resolveStringAttr(context, R.attr.download_data),
                    downloadingDataTitle = resolveStringAttr(context, R.attr.downloading_data),
                    downloadErrorTitle = resolveStringAttr(context, R.attr.download_error),
                    authErrorTitle = resolveStringAttr(context, R.attr.auth_error),
                    noChipErrorTitle = resolveStringAttr(context, R.attr.no_chip_error),
                    chipDisabledErrorTitle = resolveStringAttr(context, R.attr.chip_disabled_error),
                    retryButtonTitle = resolveStringAttr(context, R.attr.retry_button_title),
                    toolbarColor = resolveColorAttr(context, R.attr.colorPrimary),
                    toolbarButtonColor = resolveColorAttr(context, R.attr.themePrimaryDarkColor),
                    progressBarColor = resolveColorAttr(context, R.attr.colorAccent),
                    isButtonsAllCaps = resolveBooleanAttr(context, R.attr.mrz_cameraView_byPassAllCaps)
            )
        }
    }

    /**
     * Initialised before the init block runs, so it is ready whenever applyUiState is called.
     */
    val configuration = Configuration.createConfiguration(context)
    /**
     * Two-digit year pattern, e.g. 3 July 1985 prints as 03.07.85.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yy", Locale.GERMAN)
    /**
     * Assigned only in setViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nfcViewModel: NfcPassportViewModel
    internal var cameraBinding: ScanbotSdkNfcCameraViewBinding

    init {
        // Inflated with attachToParent true, so the binding's views become children of this frame.
        cameraBinding = ScanbotSdkNfcCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
        cameraBinding.mrzNfcToolbar.apply {
            navigationIcon = ResourcesCompat.getDrawable(this@NfcPassportView.resources, R.drawable.arrow, null)
            // Back navigation is only forwarded to the view model; the view closes nothing itself.
            setNavigationOnClickListener { nfcViewModel.canGoBack() }
        }
        // The panel changes only through the flows observed in subscribeViews, not directly here.
        cameraBinding.mrzNfcRetryButton.setOnClickListener { nfcViewModel.reset() }
    }

    /**
     * Call after the view is attached, since subscribeViews needs the view tree's lifecycle owner;
     * each further call adds another pair of collectors.
     */
    fun setViewModel(viewModel: NfcPassportViewModel) {
        nfcViewModel = viewModel
        subscribeViews()
    }

    // Picks the panel's look from the NFC adapter state and, when the adapter is usable, the current step
    private fun updateState(nfcState: NfcAdapterState, step: NfcPassportState): Unit = when (nfcState) {
        // Adapter problems override the step and hide the details: a disabled chip shows the retry
        // button, missing hardware hides it.
        NfcAdapterState.DISABLED -> {
            applyUiState(View.INVISIBLE, View.VISIBLE, configuration.chipDisabledErrorTitle, View.VISIBLE,
                    View.INVISIBLE, R.drawable.c_nfc_disabled_icon)
        }
        NfcAdapterState.NO_HARDWARE -> {
            applyUiState(View.INVISIBLE, View.GONE, configuration.noChipErrorTitle, View.VISIBLE,
                    View.INVISIBLE, R.drawable.c_nfc_not_available_icon)
        }
        // UNKNOWN is handled like READY, so the step decides; e.g. LOADING_DATA shows spinner,
        // downloading title, tag hint and details.
        NfcAdapterState.UNKNOWN, NfcAdapterState.READY -> {
            when (step) {
                // The MRZ step blanks the title and hides the tag, while the details stay
                // INVISIBLE and keep their space.
                NfcPassportState.MRZ -> applyUiState(View.INVISIBLE, View.GONE, "", View.GONE,
                        View.INVISIBLE, R.drawable.c_nfc_icon_empty)
                NfcPassportState.NFC_READY -> applyUiState(View.INVISIBLE, View.GONE, configuration.downloadDataTitle,
                        View.VISIBLE, View.VISIBLE, R.drawable.c_nfc_icon_empty)
                NfcPassportState.LOADING_DATA -> applyUiState(View.VISIBLE, View.GONE, configuration.downloadingDataTitle,
                        View.VISIBLE, View.VISIBLE, R.drawable.c_nfc_icon_empty)
                NfcPassportState.ERROR -> applyUiState(View.INVISIBLE, View.GONE, configuration.downloadErrorTitle,
                        View.VISIBLE, View.VISIBLE, R.drawable.c_nfc_error_icon)
                // AUTH_ERROR is the only step that shows the retry button; ERROR keeps it gone.
                NfcPassportState.AUTH_ERROR -> applyUiState(View.INVISIBLE, View.VISIBLE, configuration.authErrorTitle,
                        View.VISIBLE, View.VISIBLE, R.drawable.c_nfc_auth_error_icon)
                else -> {}
            }
        }
        else -> {}
    }

    /**
     * Lint is silenced because the dates line is built by concatenation rather than from a string
     * resource.
     */
    @SuppressLint("SetTextI18n")
    private fun subscribeViews() {
        // With no lifecycle owner neither flow is collected. Otherwise both run in the owner's
        // lifecycleScope and are cancelled with it; combine waits for one value from each flow,
        // then reruns updateState with the latest pair on any change.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            nfcViewModel.state.combine(nfcViewModel.nfcAdapterState) { step, nfcState ->
                updateState(nfcState, step)
            }.launchIn(scope)

            // Text colours are reapplied on every message.
            nfcViewModel.messages.onEach { passportKey ->
                cameraBinding.mrzNfcPassportNumber.setTextColor(configuration.toolbarButtonColor)
                cameraBinding.mrzNfcPassportDates.setTextColor(configuration.toolbarButtonColor)
                cameraBinding.mrzNfcPassportNumber.text = passportKey.documentCode
                // For example, birth 03.07.85 and expiry 12.11.29 give "03.07.85  •  12.11.29".
                cameraBinding.mrzNfcPassportDates.text =
                        "${dateFormat.format(passportKey.birthDate)}  •  ${dateFormat.format(passportKey.expiryDate)}"
            }.launchIn(scope)
        }
    }

    /**
     * The six arguments vary per state; the rest restyles the toolbar, app bar, progress bar,
     * retry button and tag from Configuration on every call.
     */
    private fun applyUiState(progressVisibility: Int, buttonVisibility: Int, description: String,
                             tagVisibility: Int, details: Int, imageRes: Int) {
        cameraBinding.mrzNfcProgressbar.visibility = progressVisibility
        cameraBinding.mrzNfcRetryButton.visibility = buttonVisibility
        cameraBinding.mrzNfcPassportTitle.text = description
        cameraBinding.mrzNfcScanTag.visibility = tagVisibility

        cameraBinding.mrzNfcRetryButton.setTextColor(configuration.toolbarButtonColor)
        cameraBinding.mrzNfcRetryButton.text = configuration.retryButtonTitle
        cameraBinding.mrzNfcRetryButton.isAllCaps = configuration.isButtonsAllCaps
        cameraBinding.mrzNfcAppbar.backgroundTintList = ColorStateList.valueOf(configuration.toolbarColor)
        cameraBinding.mrzNfcToolbar.setTitleTextColor(configuration.toolbarButtonColor)
        cameraBinding.mrzNfcProgressbar.indeterminateTintList = ColorStateList.valueOf(configuration.progressBarColor)

        cameraBinding.mrzNfcToolbar.title = configuration.scanPassportTitle
        cameraBinding.mrzNfcPassportTitle.setTextColor(configuration.toolbarButtonColor)
        // A single details value controls both the number line and the dates line.
        cameraBinding.mrzNfcPassportNumber.visibility = details
        cameraBinding.mrzNfcPassportDates.visibility = details
        cameraBinding.mrzNfcImage.setImageResource(imageRes)
        cameraBinding.mrzNfcScanTag.setBackgroundColor(configuration.toolbarColor)
    }
}
