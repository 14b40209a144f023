/*
 * Fragment for the review step of an address change. On create it turns on the options menu and
 * asks AddressEditViewModel2 to load the current data. Once the view exists it sets the title and
 * observes the view model's completion stream. The check menu item calls save, and each completion
 * emission sends the host to the confirmation step through StepNavigator.
 */
package ch.pelsanix.mobile.myhelsana.main.addressedit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.AddressEditViewModel2
import app.review.StepNavigator
import app.review.Step
import ch.pelsanix.myPelsanix.R
import app.databinding.AddressEditBinding2 as FragmentAddressReviewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressReviewFragment : BindingFragment<AddressEditViewModel2, FragmentAddressReviewBinding>() {

    companion object {
        fun newInstance() = AddressReviewFragment()
    }

    override val layoutId = R.layout.fragment_address_review
    override val screenType = AnalyticsTracker.ScreenView.ADDRESS_EDIT_REVIEW

    private val viewModelLazy: Lazy<AddressEditViewModel2> = viewModel()

    /**
     * Koin resolves the view model lazily, so the first access in onCreate is what creates or
     * fetches it.
     */
    override val viewModel: AddressEditViewModel2 get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this flag onCreateOptionsMenu is never called and the check item does not
        // appear.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including when the fragment is recreated.
        viewModel.loadCurrent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.general_aendern_bestaetigen)
        observeConfirmation()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.check) {
            viewModel.save()
            return true
        }
        // Returning false leaves items other than check to other menu handlers.
        return false
    }

    private fun observeConfirmation() {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed and
        // is registered again on each onViewCreated.
        viewModel.completion.observe(viewLifecycleOwner, { navigateToConfirmation() })
    }

    private fun navigateToConfirmation() {
        // The host activity must implement StepNavigator; any other host makes this cast
        // throw ClassCastException.
        val activity = activity as StepNavigator
        activity.navigateTo(Step.CONFIRMATION)
    }
}
