/*
 * Hosts a three-step accident change flow in one content container: an edit form, a review screen
 * and a confirmation screen. Fragments move the flow on through StepNavigator.navigateTo, which
 * swaps the fragment, adjusts the up icon and stores the step in the activity's view model. The
 * back key and the toolbar up button both go through handleBackNavigation, which reads that stored
 * step to decide whether to return to editing, call bindLifecycle, or reset and close.
 */
package ch.pelsanix.mobile.myhelsana.main.accidentedit.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.BindingActivity
import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentEditViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import app.databinding.ContainerBinding3
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.review.Step
import app.review.StepNavigator

class AccidentEditActivity : BindingActivity<ContainerBinding3>(), StepNavigator {

    /**
     * Both extras are required; if either is missing, addAccidentEditFragment adds nothing and the
     * container stays empty.
     */
    companion object IntentFactory {
        fun newIntent(context: Context, partnerId: String, vertragsNummer: String): Intent {
            val intent = Intent(context, AccidentEditActivity::class.java)
            intent.putExtra("partnerId", partnerId)
            intent.putExtra("vertragsNummer", vertragsNummer)
            return intent
        }
    }

    override fun getLayoutId() = R.layout.activity_generic

    /**
     * Holds the current step in mode; being a ViewModel, it keeps that step across configuration
     * changes.
     */
    private val viewModel: AccidentEditViewModel by viewModel()

    /**
     * Each pushed screen goes onto the back stack, so a later popBackStack in
     * navigateTo(Step.EDIT) uncovers the edit form underneath.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.design_bottom_sheet_slide_in, R.anim.design_bottom_sheet_slide_out)
            .replace(R.id.content, fragment, fragment.javaClass.simpleName)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Example: on the review screen mode is REVIEW, so back returns to the form; on the form (EDIT
     * or not yet set) the else branch resets the view model and closes the activity.
     */
    private fun handleBackNavigation() {
        when (viewModel.mode) {
            Step.REVIEW -> navigateTo(Step.EDIT)
            Step.CONFIRMATION -> bindLifecycle()
            else -> onLifecycleReady()
        }
    }

    private fun addAccidentEditFragment(arguments: Bundle?) {
        // After recreation the restored fragment already fills the container, so adding again
        // would put a second form on top.
        if (supportFragmentManager.findFragmentById(R.id.content) != null) {
            return
        }

        val partnerId = arguments?.getString("partnerId")
        val vertragsNummer = arguments?.getString("vertragsNummer")

        if (partnerId != null && vertragsNummer != null) {
            val fragment = AccidentEditFragment.Factory.newInstance(partnerId, vertragsNummer)
            // Committed at once and kept off the back stack, so the form is the base screen and
            // popping the stack never removes it.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content, fragment, fragment.javaClass.simpleName)
                .commitNow()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        }
    }

    /**
     * The back key follows the same step logic as the toolbar up button instead of just popping
     * fragments.
     */
    override fun onBackPressed() = handleBackNavigation()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppSupport.applySecureFlag(this)

        addAccidentEditFragment(intent.extras)
        setupToolbar()
        title = getString(R.string.accident_titel)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBackNavigation()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by the fragments; mode is set after the switch for every step, including ones the
     * when does not handle.
     */
    override fun navigateTo(state: Step) {
        when (state) {
            Step.EDIT -> {
                supportFragmentManager.popBackStack()

                // Returning to the form restores the close icon set in setupToolbar.
                supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
            }
            Step.REVIEW -> {
                showFragment(AccidentReviewFragment.Factory.create())

                // Passing null drops the custom close icon, so the theme's default up indicator
                // shows.
                supportActionBar?.setHomeAsUpIndicator(null)
            }
            Step.CONFIRMATION -> {
                showFragment(
                    OrderConfirmationFragment.newInstance(
                        R.string.general_order_success_titel,
                        R.string.general_order_success_text
                    )
                )

                supportActionBar?.setHomeAsUpIndicator(null)
            }
            else -> Unit
        }

        viewModel.mode = state
    }

    /**
     * Reached from back navigation on the form: the view model is reset first, then the activity
     * finishes.
     */
    override fun onLifecycleReady() {
        viewModel.reset()

        finish()
    }
}
