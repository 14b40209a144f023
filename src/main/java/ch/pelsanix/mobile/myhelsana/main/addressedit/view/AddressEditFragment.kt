/*
 * Shows the address edit form for one partner and reports its outcome to the hosting activity. The
 * partner is loaded once from the fragment arguments, when no saved state exists. The check menu
 * item hides the keyboard and calls onSave. The view model's confirm event then moves the host to
 * the review step, while its cancel event shakes the form. Leaving the zip/city field picks the
 * last locality suggestion and validates it, and locality errors appear as toasts.
 */
package ch.pelsanix.mobile.myhelsana.main.addressedit.view

import ch.pelsanix.mobile.myhelsana.main.shakeLayout
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import app.databinding.AddressEditLayoutBinding
import app.log.AppLog
import app.review.StepNavigator
import app.review.Step

import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.AppError
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.AddressEditViewModel
import ch.pelsanix.mobile.myhelsana.util.hideKeyboard
import ch.pelsanix.mobile.myhelsana.widget.FontAutoCompleteTextView

import ch.pelsanix.myPelsanix.R

import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressEditFragment : BindingFragment<AddressEditViewModel, AddressEditLayoutBinding>() {

    override val viewModel: AddressEditViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_address_edit

    override val screenType: AnalyticsTracker.ScreenView
        get() = AnalyticsTracker.ScreenView.ADDRESS_EDIT

    /**
     * newInstance leaves this key out when the id is null. In that case this returns null and
     * loadPartnerFromArguments throws.
     */
    private val partnerId: String?
        get() = arguments?.getString(PARTNER_ID)

    private fun setupZipCityFocus() {
        val autoCompleteTextView: FontAutoCompleteTextView = requireViewBinding().swissCheckBox.autoCompleteField
        autoCompleteTextView.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                AppLog.info("ZipCity lost focus -> try to pick the last suggestion and validate")

                // Set most likely input text
                viewModel.getLocality().pickLastLocality()?.also {
                    autoCompleteTextView.setText(it, false)
                }

                // field lost focus -> validate
                viewModel.getLocality().validate()
            }
        }
    }

    private fun loadPartnerFromArguments() {
        viewModel.loadPartner(partnerId!!)
    }

    private fun observeConfirmEvent() {
        // The host must implement StepNavigator, or the cast throws ClassCastException.
        viewModel.confirmEvent.observe(viewLifecycleOwner) {
            (activity as StepNavigator).navigateTo(Step.REVIEW)
        }
    }

    private fun observeCancelEvent() {
        viewModel.cancelEvent.observe(viewLifecycleOwner) {
            shakeLayout(requireViewBinding().formLayout)
        }
    }

    private fun observeErrors() {
        viewModel.getLocality().errors.observe(viewLifecycleOwner) { error: AppError? ->
            Toast.makeText(context, error?.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the fragment takes part in the options menu from the
        // start.
        setHasOptionsMenu(true)

        super.onCreate(savedInstanceState)

        // On recreation the view model already holds the partner, so it is not loaded again.
        if (savedInstanceState == null) {
            loadPartnerFromArguments()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
        // The enabled state is read only when the menu is built, so a later change of firstLoad
        // takes effect only after the menu is recreated.
        menu.findItem(R.id.check).isEnabled = viewModel.firstLoad
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.check) {
            requireViewBinding().formLayout.hideKeyboard()
            viewModel.onSave()
            return true
        }

        // Returns false for every other item without calling super, so the activity's
        // onOptionsItemSelected still handles home.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.address_adresse_aendern)

        observeConfirmEvent()
        observeCancelEvent()
        observeErrors()
        setupZipCityFocus()
    }

    companion object {
        /**
         * This has the same string value as the activity's private extra key, but the two
         * constants are declared separately.
         */
        const val PARTNER_ID = "partnerId"

        fun newInstance(partnerId: String?): AddressEditFragment {
            return AddressEditFragment().apply {
                Bundle().also {
                    partnerId?.also { id ->
                        it.putString(PARTNER_ID, id)
                    }
                    arguments = it
                }
            }
        }
    }
}
