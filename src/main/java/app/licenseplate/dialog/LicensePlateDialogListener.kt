/*
 * Callbacks the hosting activity receives when the user confirms the plate or asks to retry.
 */
package app.licenseplate.dialog

import licenseplate.LicensePlateResult

interface LicensePlateDialogListener {

    fun onConfirm(result: LicensePlateResult)

    fun onRetry()
}
