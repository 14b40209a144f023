/*
 * Shows the confirmation screen after a message is sent and sets its title when the view is
 * created. It takes no arguments, so newInstance only constructs it.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.view

import android.os.Bundle
import android.view.View
import app.databinding.DualTextBinding
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BaseViewBindingFragment
import ch.pelsanix.myPelsanix.R

class MessageConfirmationFragment : BaseViewBindingFragment<DualTextBinding>() {

    override val layoutId: Int get() = R.layout.fragment_message_confirmation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.conversation_message_sent_confirmation)
    }

    /**
     * Returns the MESSAGE_CONFIRMATION screen constant. It is a plain function, not an override.
     */
    fun getAnalyticsScreen(): AnalyticsTracker.ScreenView =
        AnalyticsTracker.ScreenView.MESSAGE_CONFIRMATION

    companion object {
        fun newInstance(): MessageConfirmationFragment {
            return MessageConfirmationFragment()
        }
    }
}
