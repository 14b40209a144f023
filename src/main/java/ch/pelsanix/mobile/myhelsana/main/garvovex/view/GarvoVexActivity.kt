/*
 * Hosts the franchise change flow as three steps, edit, review and confirmation, in one content
 * container. The edit fragment is placed first without a back stack entry. navigateTo swaps in the
 * review and confirmation fragments on the back stack and records the current Step in
 * GarvoVexStateViewModel. handleBackNavigation reads that Step, so both the system back button and
 * the toolbar icon return from review to edit and otherwise leave the flow, resetting the view
 * model before finishing.
 */
package ch.pelsanix.mobile.myhelsana.main.garvovex.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.databinding.ContainerBinding3
import app.review.Step
import app.review.StepNavigator
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.BindingActivity
import ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.GarvoVexStateViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class GarvoVexActivity : BindingActivity<ContainerBinding3>(), StepNavigator {

    override fun getLayoutId() = R.layout.activity_generic

    private val viewModel: GarvoVexStateViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSupport.applySecureFlag(this)
        openInitialFragment(intent.extras)
        setupToolbar()
        title = getString(R.string.contract_franchise_anpassen)
    }

    /**
     * super is not called, so back never pops fragments by itself; handleBackNavigation decides
     * per step.
     */
    override fun onBackPressed() {
        handleBackNavigation()
    }

    private fun openInitialFragment(extras: Bundle?) {
        // Skipped when the container already holds a fragment, as after recreation, so the
        // restored fragment is not replaced.
        if (supportFragmentManager.findFragmentById(R.id.content) == null) {
            val partnerId = extras?.getString("partnerId")
            val vertragsNummer = extras?.getString("vertragsNummer")
            val franchiseName = extras?.getString("franchiseName")
            // All three extras must be present; if any is missing, no fragment is opened.
            if (partnerId != null && vertragsNummer != null && franchiseName != null) {
                val fragment: Fragment = GarvoVexFragment.newInstance(partnerId, vertragsNummer, franchiseName)
                // commitNow without addToBackStack makes the edit fragment the base that
                // popBackStackImmediate in Step.EDIT returns to.
                supportFragmentManager.beginTransaction().replace(R.id.content, fragment, fragment.javaClass.simpleName).commitNow()
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        }
    }

    override fun navigateTo(step: Step) {
        when (step) {
            Step.EDIT -> {
                // Pops the review fragment added by replaceFragment, which brings back the edit
                // fragment.
                supportFragmentManager.popBackStackImmediate()

                supportActionBar?.run {
                    setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
                }
            }
            Step.REVIEW -> {
                val fragment = FranchiseReviewFragment.newInstance()
                replaceFragment(fragment)

                supportActionBar?.run {
                    // Passing null falls back to the theme's default up indicator in place of the
                    // close icon.
                    setHomeAsUpIndicator(null)
                }
            }
            Step.CONFIRMATION -> {
                val message = R.string.general_order_success_text
                val contractConfirmationFragment = (OrderConfirmationFragment.newInstance(R.string.general_order_success_titel, message))
                replaceFragment(contractConfirmationFragment)

                supportActionBar?.run {
                    setHomeAsUpIndicator(null)
                }
            }
        }

        // Recorded after the fragment change; handleBackNavigation decides by this value.
        viewModel.mode = step
    }

    /**
     * Each call adds one back stack entry, so one popBackStackImmediate undoes one step.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.design_bottom_sheet_slide_in,
                R.anim.design_bottom_sheet_slide_out)
            .replace(R.id.content, fragment, fragment.javaClass.simpleName)
            .addToBackStack(null)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                handleBackNavigation()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun handleBackNavigation() {
        // From REVIEW, back goes to EDIT. On confirmation, bindLifecycle is called. From EDIT or
        // any other mode, the flow ends through onLifecycleReady.
        when (viewModel.mode) {
            Step.REVIEW -> navigateTo(Step.EDIT)
            Step.CONFIRMATION -> bindLifecycle()
            else -> onLifecycleReady()
        }
    }

    override fun onLifecycleReady() {
        viewModel.reset()
        finish()
    }

    companion object {
        /**
         * The extra keys must match those read in openInitialFragment, which opens nothing if any
         * of them is absent.
         */
        fun createIntent(context: Context, partnerId: String, vertragsNummer: String, franchiseName: String): Intent {
            val intent = Intent(context, GarvoVexActivity::class.java)
            intent.putExtra("partnerId", partnerId)
            intent.putExtra("vertragsNummer", vertragsNummer)
            intent.putExtra("franchiseName", franchiseName)
            return intent
        }
    }
}
