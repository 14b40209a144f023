/*
 * Shows the customer-support contact screen by binding ContactViewModel to its layout and giving
 * the binding a ContactItemLayoutResolver once the view is inflated. After onViewCreated sets the
 * title, it observes two events from the view model's contact actions: the browser event starts
 * MessageActivity through MessageLauncher, and the dial event calls ContactTracker, which opens
 * the configured web root URL. Both observers are tied to viewLifecycleOwner, so they must be
 * registered after the view exists and are dropped with it.
 */
package ch.pelsanix.mobile.myhelsana.main.contact.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.contact.viewmodel.ContactViewModel
import ch.pelsanix.myPelsanix.R
import app.databinding.ContactListBinding2
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactFragment : BindingFragment<ContactViewModel, ContactListBinding2>() {

    override val viewModel by viewModel<ContactViewModel>()
    override val layoutId = R.layout.fragment_contact_customer_support

    override val screenType = AnalyticsTracker.ScreenView.CONTACT

    private fun observeOpenMessages() {
        viewModel.getContactActions().getBrowserEvent().observe(viewLifecycleOwner, Observer(this::openMessages))
    }

    /**
     * context is null while the fragment is detached, and then nothing is launched.
     */
    private fun openMessages(void: Void?) {
        context?.let {
            MessageLauncher(it).launchMessages()
        }
    }

    private fun observeTrackingEvents() {
        viewModel.getContactActions().getDialEvent().observe(viewLifecycleOwner, Observer(this::trackPhoneAction))
    }

    /**
     * The event payload is unused; each dial event makes ContactTracker open the web root URL.
     */
    private fun trackPhoneAction(void: Void?) {
        ContactTracker().trackContactView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // Runs after super has inflated the layout, because binding is only set by then; a
            // null binding skips the call.
            binding?.setStatusViewModel(ContactItemLayoutResolver())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.general_tab_contact_title)

        observeTrackingEvents()
        observeOpenMessages()
    }

    companion object {
        fun newInstance() = ContactFragment()
    }

}
