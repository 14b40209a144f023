/*
 * Runs a payment frequency change that starts on an edit fragment and moves on to review and
 * confirmation when navigateTo is called with a Step. Each step is recorded in the view model's
 * mode. The edit fragment is added without a back-stack entry and later steps are added with
 * unnamed entries, so returning to editing is a single pop. The back key and the toolbar home
 * button both go through handleBack, which either returns to editing or leaves the flow after
 * resetting the model.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.databinding.ContainerBinding3
import ch.pelsanix.mobile.myhelsana.main.BindingActivity
import ch.pelsanix.mobile.myhelsana.main.account.view.AccountSettingsFragment
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentFrequencyEditViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.review.Step
import app.review.StepNavigator

class PaymentFrequencyEditActivity : BindingActivity<ContainerBinding3>(), StepNavigator {

    private val viewModel: PaymentFrequencyEditViewModel by viewModel()

    companion object {
        fun newIntent(context: Context, partnerId: String): Intent {
            val intent = Intent(context, PaymentFrequencyEditActivity::class.java)
            // This key must match the one openInitialFragment reads; its case differs from the key
            // InkassoEditActivity uses.
            intent.putExtra("partnerId", partnerId)
            return intent
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.design_bottom_sheet_slide_in, R.anim.design_bottom_sheet_slide_out)
            .replace(R.id.content, fragment, fragment.javaClass.simpleName)
            .addToBackStack(null)
            .commit()
    }

    // From the review step or the account settings the flow returns to editing, otherwise it is left.
    private fun handleBack() {
        // Example: from edit, REVIEW pushes one entry; back then calls navigateTo(EDIT), which
        // pops that entry and sets mode to EDIT.
        if ((viewModel.mode == Step.REVIEW) || currentFragment is AccountSettingsFragment) {
            navigateTo(Step.EDIT)
        } else {
            if (viewModel.mode == Step.CONFIRMATION) {
                bindLifecycle()
            } else {
                onLifecycleReady()
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        }
    }

    private fun openInitialFragment(extras: Bundle?) {
        // A fragment already in the container, such as one restored after recreation, is kept. The
        // partner id is passed only into the fragment and is not stored by the activity.
        if (supportFragmentManager.findFragmentById(R.id.content) != null) {
            return
        }

        val partnerId = extras?.getString("partnerId") ?: return
        val fragment = PaymentFrequencyEditFragment.newInstance(partnerId)

        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment, fragment.javaClass.simpleName)
            .commitNow()
    }

    /**
     * The last entry of the manager's fragment list, used only to check for the account settings
     * screen.
     */
    private val currentFragment: Fragment
        get() = supportFragmentManager.fragments.last()

    override fun getLayoutId() = R.layout.activity_generic

    override fun onBackPressed() = handleBack()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSupport.applySecureFlag(this)
        openInitialFragment(intent.extras)
        setupToolbar()
        title = getString(R.string.contact_change_title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            handleBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun navigateTo(state: Step) {
        when (state) {
            Step.EDIT -> {
                // EDIT pops one entry, which undoes the most recent REVIEW or CONFIRMATION push.
                supportFragmentManager.popBackStack()
                supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
            }
            Step.REVIEW -> {
                replaceFragment(PaymentFrequencyReviewFragment.newInstance())
                supportActionBar?.setHomeAsUpIndicator(null)
            }
            Step.CONFIRMATION -> {
                replaceFragment(OrderConfirmationFragment.newInstance(R.string.general_order_success_titel, R.string.general_order_success_text))
                supportActionBar?.setHomeAsUpIndicator(null)
            }
            else -> {}
        }

        // The step is stored after navigating, including steps in the else branch, so handleBack
        // decides from the last requested step.
        viewModel.mode = state
    }

    override fun onLifecycleReady() {
        // Reached when back is pressed on the edit step: the model is reset before the activity
        // finishes.
        viewModel.resetModel()
        finish()
    }

}
