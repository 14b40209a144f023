/*
 * Hosts the insurance card request flow as one screen that swaps fragments in a single content
 * container, while the shared step view model records which step is showing. The edit fragment is
 * placed first. Child fragments call navigateTo through StepNavigator, which pushes the review or
 * confirmation fragment onto the back stack or pops back to edit. It also updates the toolbar's up
 * icon and stores the new step in viewModel.mode. Both the system back button and the toolbar up
 * button go through handleBack, which picks its action from that stored mode.
 */
package ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.BindingActivity
import ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel.InsuranceCardRequestStepViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import ch.pelsanix.myPelsanix.R
import app.databinding.ContainerBinding3
import app.review.StepNavigator
import app.review.Step
import org.koin.androidx.viewmodel.ext.android.viewModel

class InsuranceCardRequestEditActivity : BindingActivity<ContainerBinding3>(), StepNavigator {

    private val viewModel by viewModel<InsuranceCardRequestStepViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_generic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSupport.applySecureFlag(this)
        // This is skipped on recreation, because the fragment manager restores the existing
        // fragment into R.id.content.
        addEditFragmentIfAbsent()
        setupToolbar()
        setTitle(getString(R.string.accident_titel))
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The close icon marks the edit step; navigateTo clears it for review and confirmation
            // and sets it again on returning to edit.
            setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up button is consumed here so it follows the same step-dependent path as the
        // system back button.
        return if (item.itemId == android.R.id.home) {
            handleBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    /**
     * From review, back returns one step to edit instead of leaving. Any mode other than review or
     * confirmation, such as edit, resets the view model and finishes the activity.
     */
    private fun handleBack() {
        when (viewModel.mode) {
            Step.REVIEW -> navigateTo(Step.EDIT)
            Step.CONFIRMATION -> bindLifecycle()
            else -> onLifecycleReady()
        }
    }

    private fun addEditFragmentIfAbsent() {
        if (supportFragmentManager.findFragmentById(R.id.content) != null) {
            return
        }
        val editFragment = InsuranceCardRequestEditFragment.createFragment()
        // commitNow adds the fragment at once and without a back stack entry, so popping the back
        // stack leaves the edit fragment in place.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.content, editFragment,
                editFragment.javaClass.simpleName
            )
            .commitNow()
    }

    /**
     * Each review or confirmation screen gets its own back stack entry, which the EDIT branch of
     * navigateTo pops to reveal the edit fragment again.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.design_bottom_sheet_slide_in,
                R.anim.design_bottom_sheet_slide_out
            )
            .replace(
                R.id.content, fragment,
                fragment.javaClass.simpleName
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Clears the view model's state before the flow closes.
     */
    override fun onLifecycleReady() {
        viewModel.reset()
        finish()
    }

    override fun navigateTo(state: Step) {
        when (state) {
            Step.REVIEW -> {
                showFragment(InsuranceCardRequestFragment.createFragment())
                supportActionBar?.setHomeAsUpIndicator(null)
            }
            Step.CONFIRMATION -> {
                showFragment(OrderConfirmationFragment.newInstance(
                    R.string.orders_insurancecard_success_title,
                    R.string.orders_insurancecard_success_text
                ))
                supportActionBar?.setHomeAsUpIndicator(null)
            }
            Step.EDIT -> {
                supportFragmentManager.popBackStack()
                supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
            }
        }
        // The step is stored after the fragment change is started, so handleBack acts on the step
        // now on screen.
        viewModel.mode = state
    }

    companion object

}
