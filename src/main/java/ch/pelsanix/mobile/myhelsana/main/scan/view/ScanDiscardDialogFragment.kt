package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanAbortHandler
import ch.pelsanix.myPelsanix.R
import s7.b_2

class ScanDiscardDialogFragment : DialogFragment() {

    /**
     * Building the dialog needs a host activity. When the fragment is detached, this throws
     * IllegalStateException.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        activity?.let { activity ->
            b_2(activity)
                .w(R.string.scan_discard_message)
                .h(android.R.string.cancel, null)
                .C(R.string.scan_discard) { di, i -> onDiscardConfirmed(di, i) }
                .a()
        } ?: throw IllegalStateException("Activity cannot be null")


    /**
     * Only a host implementing ScanAbortHandler is notified. With any other host, confirming does
     * nothing here.
     */
    private fun onDiscardConfirmed(di: DialogInterface, i: Int) {
        activity.takeIf { activity is ScanAbortHandler }?.also { (it as? ScanAbortHandler)?.onComplete() }
    }
}
