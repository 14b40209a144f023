/*
 * Builds an alert dialog with a discard message, a cancel button that only dismisses it and a
 * discard button that routes through onDiscardConfirmed to the host activity. Because the dialog
 * is built in onCreateDialog, the fragment must already be attached to an activity before it is
 * shown.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanListener
import ch.pelsanix.myPelsanix.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ScanDiscardDialogFragment : DialogFragment() {

    /**
     * The builder needs the host activity as its context, so a detached fragment throws
     * IllegalStateException here instead of returning a dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        activity?.let { activity ->
            MaterialAlertDialogBuilder(activity)
                .setMessage(R.string.scan_discard_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.scan_discard) { di, i -> onDiscardConfirmed(di, i) }
                .create()
        } ?: throw IllegalStateException("Activity cannot be null")


    /**
     * Only a host implementing ScanListener is notified. With any other host, confirming does
     * nothing here.
     */
    private fun onDiscardConfirmed(di: DialogInterface, i: Int) {
        // The alert dialog closes itself after either button is pressed, whether or not the host
        // gets onComplete.
        activity.takeIf { activity is ScanListener }?.also { (it as? ScanListener)?.onComplete() }
    }
}
