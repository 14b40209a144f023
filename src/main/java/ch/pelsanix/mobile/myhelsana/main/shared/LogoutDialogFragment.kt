/*
 * Asks the user to confirm logging out. The logout button calls resetToEntry on the injected
 * SessionNavigator, and cancel only dismisses the dialog.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import ch.pelsanix.mobile.myhelsana.helpers.SessionNavigator
import ch.pelsanix.myPelsanix.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.inject

class LogoutDialogFragment : DialogFragment() {

    /**
     * Koin's inject resolves this lazily, on first access, which happens when the logout button is
     * tapped.
     */
    private val sessionHelper: SessionNavigator by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The builder needs the hosting activity as its context, so creating the dialog while
        // detached throws instead of returning a dialog.
        return activity?.let {
            MaterialAlertDialogBuilder(it)
                    .setMessage(R.string.general_logout_message)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.general_logout) { _, _ ->
                        sessionHelper.resetToEntry()
                    }
                    .create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }
}
