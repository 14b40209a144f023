/*
 * Shows the technical-support contact screen by binding ContactListViewModel to its layout and
 * passing a ContactItemLayoutResolver to the binding as its items provider after inflation. Once
 * the view is created it sets the title and observes only the dial event from the contact actions,
 * which makes ContactTracker open the configured web root URL. The observer is bound to
 * viewLifecycleOwner, so it lives only as long as the view.
 */
package ch.pelsanix.mobile.myhelsana.main.contact.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.contact.viewmodel.ContactListViewModel
import ch.pelsanix.myPelsanix.R
import app.databinding.ContactBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactFragment2 : BindingFragment<ContactListViewModel, ContactBinding>() {

    override val viewModel by viewModel<ContactListViewModel>()
    override val layoutId = R.layout.fragment_contact_technical_support

    override val screenType = AnalyticsTracker.ScreenView.TECHNICAL_SUPPORT

    private fun observeTrackingEvents() {
        viewModel.getContactActions().getDialEvent().observe(viewLifecycleOwner, Observer(this::trackSupportAction))
    }

    private fun trackSupportAction(void: Void?) {
        ContactTracker().trackContactView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must follow super.onCreateView, which sets binding; while binding is null nothing is
        // set.
        return super.onCreateView(inflater, container, savedInstanceState).also {
            binding?.setItems(ContactItemLayoutResolver())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.general_tab_contact_title)

        observeTrackingEvents()
    }

    companion object {
        fun newInstance() = ContactFragment2()
    }

}
