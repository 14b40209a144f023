/*
 * Hosts the Exkasso edit flow as a single activity that swaps fragments in R.id.content through
 * the edit, review and confirmation steps. The partner id arrives through the extra set by
 * newIntent and seeds ExkassoEditFragment. navigateTo replaces or pops fragments and records the
 * step in the view model's mode. handleBack reads that mode to return to editing, leave the flow
 * or call bindLifecycle. Leaving resets the view model before finishing.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.databinding.ContainerBinding3
import app.review.Step
import app.review.StepNavigator
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.BindingActivity
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.ExkassoEditViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import ch.pelsanix.myPelsanix.R

class ExkassoEditActivity : BindingActivity<ContainerBinding3>(), StepNavigator {
    /*
     * View Binding.
     * =============
     */

    override fun getLayoutId(): Int {
        return R.layout.activity_generic
    }

    /*
     * App Lifecycle.
     * ===============
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppSupport.applySecureFlag(this)
        addInitialFragment(intent.extras)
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

    override fun onBackPressed() {
        // Back is routed through handleBack instead of the default handling, so the system back
        // button never pops the fragment back stack directly.
        handleBack()
    }

    private fun addInitialFragment(bundle: Bundle?) {
        // When the activity is recreated, the fragment manager already holds the restored
        // fragment, so no second edit fragment is added; with no extras or no partnerId, nothing
        // is added at all.
        supportFragmentManager.findFragmentById(R.id.content)
            ?: bundle?.getString(EXTRA_PARTNER_ID)?.also {
                val fragment = ExkassoEditFragment.newInstance(partnerId = it)
                supportFragmentManager.beginTransaction()
                    .add(R.id.content, fragment, fragment::class.java.simpleName)
                    .commit()
            }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        }
    }

    private fun handleBack() {
        // Example: in REVIEW, back calls navigateTo(EDIT), which pops the review fragment and sets
        // mode to EDIT; a second back then reaches the else branch and finishes.
        when (viewModel.mode) {
            Step.CONFIRMATION -> bindLifecycle()
            Step.REVIEW -> navigateTo(Step.EDIT)
            else -> onLifecycleReady()
        }
    }

    override fun onLifecycleReady() {
        viewModel.resetModel()
        finish()
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.design_bottom_sheet_slide_in, R.anim.design_bottom_sheet_slide_out)
            .replace(R.id.content, fragment, fragment.javaClass.simpleName)
            .addToBackStack(null)
            .commit()
    }

    /*
     * Navigation.
     * ===========
     */
    override fun navigateTo(state: Step) {
        // REVIEW and CONFIRMATION are pushed onto the back stack with a slide animation, and
        // passing null swaps the close icon for the theme's default up indicator; EDIT pops one
        // entry, uncovering the edit fragment, and restores the close icon; other steps change no
        // fragment but are still stored as mode.
        when (state) {
            Step.REVIEW -> {
                showFragment(ExkassoReviewFragment.newInstance())
                supportActionBar?.setHomeAsUpIndicator(null)
            }
            Step.CONFIRMATION -> {
                val fragment = OrderConfirmationFragment.newInstance(
                    titleResId = R.string.general_order_success_titel,
                    messageResId = R.string.general_order_success_text
                )
                showFragment(fragment)
                supportActionBar?.setHomeAsUpIndicator(null)
            }
            Step.EDIT -> {
                supportFragmentManager.popBackStack()
                supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
            }
            else -> {
            }
        }
        viewModel.mode = state
    }

    /*
     * View Model.
     * ===========
     */

    private val viewModel: ExkassoEditViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Lazy without synchronization; Koin's getViewModel resolves the view model for this
        // activity on first use.
        getViewModel<ExkassoEditViewModel>()
    }

    /*
     * Companion.
     * ==========
     */

    companion object {
        private const val EXTRA_PARTNER_ID = "partnerId"

        fun newIntent(context: Context, partnerId: String) =
            Intent(context, ExkassoEditActivity::class.java).apply {
                putExtra(EXTRA_PARTNER_ID, partnerId)
            }
    }
}
