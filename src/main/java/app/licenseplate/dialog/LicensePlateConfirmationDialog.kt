/*
 * Shows a recognised license plate's country and text in an alert dialog and lets the user confirm
 * it or ask for a retry, reporting the choice to the hosting activity through
 * LicensePlateDialogListener. newInstance packs the dialog configuration and the result into the
 * fragment arguments, and onCreateDialog reads them back to fill the views and style both buttons.
 * The confirmed flag links the confirm button with onCancel, so that only a cancel without a prior
 * confirm reports a retry.
 */
package app.licenseplate.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import licenseplate.LicensePlateResult
import ch.pelsanix.myPelsanix.R

class LicensePlateConfirmationDialog : DialogFragment() {

    // set once the result is confirmed, so a later cancel is not reported as a retry
    private var confirmed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.dialog_license_plate, null, false)
        // Both arguments must have been set by newInstance; a dialog created any other way throws
        // a NullPointerException here.
        val licensePlateResult = arguments?.getParcelable<LicensePlateResult>(KEY_LICENSE_PLATE_RESULT)!!
        val config = arguments?.getParcelable<LicensePlateDialogConfig>(KEY_CONFIGURATION)!!

        val tvLicensePlateCountry = v.requireViewById<TextView>(R.id.text_view_license_plate_country)
        tvLicensePlateCountry.text = licensePlateResult.country
        val tvLicensePlateText = v.requireViewById<TextView>(R.id.text_view_license_plate_text)
        tvLicensePlateText.text = licensePlateResult.licensePlateText
        val btnRetry = v.requireViewById<Button>(R.id.retry_button)
        btnRetry.setText(config.retryButtonText)
        btnRetry.setOnClickListener {
            // The hosting activity must implement LicensePlateDialogListener, or this cast throws
            // a ClassCastException; the same holds for the confirm button and onCancel.
            val dialogListener = activity as LicensePlateDialogListener
            dialogListener.onRetry()
            dismiss()
        }

        val btnConfirm = v.requireViewById<Button>(R.id.confirm_button)
        btnConfirm.setText(config.confirmButtonText)
        btnConfirm.setOnClickListener {
            confirmed = true
            val dialogListener = activity as LicensePlateDialogListener
            dialogListener.onConfirm(licensePlateResult)
            dismiss()
        }

        // The filled style tints the confirm background with the accent colour and uses the
        // separate filled text colour; otherwise the button gets a flat theme background with
        // accent-coloured text.
        if (config.isButtonFilled) {
            btnConfirm.setBackgroundTintList(ColorStateList.valueOf(config.accentColor))
            btnConfirm.setTextColor(config.filledButtonTextColor)
        } else {
            applySelectableBackground(btnConfirm)
            btnConfirm.setTextColor(config.accentColor)
        }
        btnRetry.setTextColor(config.accentColor)

        // build custom dialog
        val builder = AlertDialog.Builder(v.context)
                .setTitle(config.dialogTitle)
                .setMessage(config.dialogMessage)
                .setView(v)

        val dialog = builder.create()

        return dialog
    }

    /**
     * Runs when the user cancels the dialog, for example with back or an outside touch; without a
     * confirm this is reported like pressing retry.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!confirmed) {
            val dialogListener = activity as LicensePlateDialogListener
            dialogListener.onRetry()
        }
    }

    private fun applySelectableBackground(view: View) {
        // get selectableItemBackground attribute "?android:attr/selectableItemBackground"
        val typedValue = TypedValue()
        val theme = view.context.getTheme()
        // Passing true resolves theme references down to a concrete resource id that
        // setBackgroundResource can use.
        theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        // set selectableItemBackground
        view.setBackgroundResource(typedValue.resourceId)
    }

    companion object {
        private val KEY_LICENSE_PLATE_RESULT = "LICENSE_PLATE_RESULT"
        private val KEY_CONFIGURATION = "CONFIGURATION"

        /**
         * Use this factory rather than the constructor, because onCreateDialog requires both
         * values in the argument bundle.
         */
        fun newInstance(configuration: LicensePlateDialogConfig, result: LicensePlateResult): LicensePlateConfirmationDialog {
            val bundle = Bundle()
            bundle.putParcelable(KEY_CONFIGURATION, configuration)
            bundle.putParcelable(KEY_LICENSE_PLATE_RESULT, result)
            val dialog = LicensePlateConfirmationDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
