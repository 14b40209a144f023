/*
 * The first step of the flow. It reads the partner number and deadline from its arguments and
 * passes them to the form model's submit call when the fragment is first created, and again when
 * the user asks for a reload. The check menu item saves the form. The model's closeEvent then asks
 * the hosting activity, which must implement StepNavigator, to move on to REVIEW.
 */
package ch.pelsanix.mobile.myhelsana.main.jaldato.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.myPelsanix.R
import app.jaldato.JaldaToFormModel
import app.databinding.AlertListBinding
import app.review.Step.REVIEW
import app.review.StepNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

class JaldaToEditFragment : BindingFragment<JaldaToFormModel, AlertListBinding>() {

    companion object {

        /**
         * A null value is simply left out of the bundle. The getters below use !!, though, so
         * reading a missing key throws.
         */
        fun newInstance(partnerNr: String?, einreicheFrist: String?) =
            JaldaToEditFragment()
                .apply {
                    this.arguments =
                        Bundle().apply {
                            if (partnerNr != null) {
                                putString("partnerNr", partnerNr)
                            }

                            if (einreicheFrist != null) {
                                putString("einreichefrist", einreicheFrist)
                            }
                        }
                }

    }

    /**
     * This is a getter, so every access reads the arguments again instead of storing the value.
     */
    private val deadline: String
        get() = arguments?.getString("einreichefrist")!!

    private val partnerNr: String
        get() = arguments?.getString("partnerNr")!!

    override val viewModel by viewModel<JaldaToFormModel>()

    override val screenType = AnalyticsTracker.ScreenView.CURA_MAILING_EDIT

    override fun onCreate(savedInstanceState: Bundle?) {
        // The options-menu request is made before super.onCreate so that the menu callbacks below
        // are used.
        setHasOptionsMenu(true)

        super.onCreate(savedInstanceState)

        // On restoration the initial load is skipped, so the data is not requested a second time.
        if (savedInstanceState == null) {
            loadOrderData()
        }
    }

    private fun loadOrderData() {
        viewModel.submit(partnerNr, deadline)
    }

    private fun observeReview() {
        // The observer is tied to the view lifecycle and goes away with the view. The cast throws
        // if the host does not implement StepNavigator.
        viewModel.closeEvent.observe(viewLifecycleOwner, {
            (activity as StepNavigator).navigateTo(REVIEW)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)

        // isEditable is read only when the menu is built, so the enabled state reflects the model
        // at that moment.
        menu.findItem(R.id.check).isEnabled = viewModel.isEditable
    }

    override val layoutId = R.layout.fragment_jaldato_edit

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.check -> {
                viewModel.save()
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.orders_type_CURA_MAILING_title)

        binding.loadingStatusLayout.onReloadListener = {
            viewModel.submit(partnerNr, deadline, true)
        }
        binding.loadingStatusLayout.swipeRefreshLayout = binding.swipeRefresh

        observeReview()
    }

}
