package ch.pelsanix.mobile.myhelsana.main.contactedit.view

import ch.pelsanix.mobile.myhelsana.main.showFormErrors
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import app.review.StepNavigator
import app.review.Step
import ch.pelsanix.mobile.myhelsana.util.hideKeyboard
import ch.pelsanix.myPelsanix.R
import app.contactchange.PersonalContactViewModel
import app.databinding.PaymentFormBinding3 as FragmentContactEditBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment responsible for letting the user edit the partner data
 */
class ContactEditFragment: BindingFragment<PersonalContactViewModel, FragmentContactEditBinding>() {

    /* REGION INITIALIZATION */

    private fun getPartnerId() = arguments?.getString(PARTNER_ID)
	override val viewModel: PersonalContactViewModel by viewModel()

    /**
     * Requires the partnerId argument. If newInstance was given null, the key is absent and this
     * throws.
     */
    private fun loadPartner() = viewModel.loadPartner(getPartnerId()!!)

    /* REGION STEP CONTROL */

    private fun observeSaved() = viewModel.dismissEvent.observe(viewLifecycleOwner, {
        (activity as ContactEditActivity).showAccountPage()
    })

    /**
     * The host activity must implement StepNavigator, or this cast throws. A save request
     * moves to the review step.
     */
    private fun observeReviewRequest() = viewModel.saveEvent.observe(viewLifecycleOwner, {
        (activity as StepNavigator).navigateTo(Step.REVIEW)
    })

    private fun observeFormReady() = viewModel.validationEvent.observe(viewLifecycleOwner, {
        showFormErrors(requireViewBinding().content)
    })

    /* REGION FRAGMENT LIFECYCLE */

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
		super.onCreate(savedInstanceState)

		// Load only on a fresh start, so recreation with saved state does not trigger a second
		// load.
		if (savedInstanceState == null) {
            loadPartner()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.contact_change_title)
        // Observers are tied to viewLifecycleOwner, which only exists once the view does, and they
        // are removed when it is destroyed.
        observeReviewRequest()
        observeFormReady()
        observeSaved()
        // the person loads after the form is first bound: bind it again for the name and the e-mail link
        viewModel.loadedPartner.observe(viewLifecycleOwner) { bindWithLifecycle(viewLifecycleOwner) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
        // The check action reflects editable as it was when the menu was built.
        menu.findItem(R.id.check).isEnabled = viewModel.editable
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false

        when(item.itemId) {
            R.id.check -> {
                // Hide the keyboard before submitting so it does not stay over the next screen.
                requireViewBinding().content.hideKeyboard()
                viewModel.submit()
                handled = true
            }
        }

        return handled
    }

    override val layoutId = R.layout.fragment_contact_edit

    override val screenType = AnalyticsTracker.ScreenView.CONTACT_EDIT

    /* REGION FACTORY CLASS */

    /**
     * Factory generating new [ContactEditFragment] (with the possibility of using a specific
     * partnerId)
     */
    companion object Factory {

        fun newInstance(partnerId: String?) = ContactEditFragment().apply {
            val bundle = Bundle()
            // A null partnerId leaves the key out of the arguments entirely.
            partnerId?.let { bundle.putString(PARTNER_ID, it) }
            arguments = bundle
        }

        /**
         * Extra that contains the partnerId value
         */
        private const val PARTNER_ID = "partnerId"

    }

}
