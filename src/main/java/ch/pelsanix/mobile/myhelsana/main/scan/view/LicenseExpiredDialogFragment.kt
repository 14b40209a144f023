/*
 * Shows a Material alert with the license-expired message. Its cancel button only dismisses the
 * dialog. Its update button asks the injected DeviceService to open the store listing for a fixed
 * package id.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import ch.pelsanix.myPelsanix.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class LicenseExpiredDialogFragment : DialogFragment() {
    private val licenseService: DeviceService by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Builds the dialog from the host activity. When the fragment has no activity, error() throws
     * IllegalStateException instead of returning a dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        activity?.let {
            MaterialAlertDialogBuilder(it)
                .setMessage(R.string.scan_info_license_expired)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.general_error_version_unsupported_update_button, ::onUpdateClick)
                .create()
        } ?: error("Activity cannot be null")

    private fun onUpdateClick(
        di: DialogInterface,
        i: Int,
    ) {
        licenseService.openAppStore("ch.pelsanix.myPelsanix")
    }
}
