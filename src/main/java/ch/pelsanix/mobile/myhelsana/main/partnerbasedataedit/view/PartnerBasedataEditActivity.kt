/*
 * Hosts a three-step edit flow for a partner's base data in one content container: an edit form,
 * then a review screen, then an order confirmation. The edit fragment is placed once at start, and
 * the later steps are stacked on top of it through the fragment back stack. Fragments move the
 * flow forward through navigateTo, which swaps the fragment, sets the toolbar's up icon and
 * records the step in the view model's mode. The system back key and the toolbar's home button
 * both read that mode to decide whether to pop a step or close the screen.
 */
package ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.widget.EditText
import androidx.fragment.app.Fragment
import ch.pelsanix.mobile.myhelsana.main.BindingActivity
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel.PartnerBasedataEditModeViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import ch.pelsanix.myPelsanix.R
import app.databinding.ContainerBinding3
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.review.Step
import app.review.StepNavigator

class PartnerBasedataEditActivity : BindingActivity<ContainerBinding3>(), StepNavigator {
    companion object IntentFactory {
        /**
         * Extra key read back in addInitialFragment and handed on to the edit fragment as its
         * partner id.
         */
        const val PARTNER_ID = "partnerId"

        fun newIntent(context: Context, partnerId: String) =
            Intent(context, PartnerBasedataEditActivity::class.java).apply {
                putExtra(PARTNER_ID, partnerId)
            }
    }

    /**
     * Holds the current Step. It is written in navigateTo and read in onBackPressed, so both back
     * paths see the same state.
     */
    private val viewModel: PartnerBasedataEditModeViewModel by viewModel()

    override fun getLayoutId() = R.layout.activity_generic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppSupport.applySecureFlag(this)

        addInitialFragment(intent.extras)
        setupToolbar()
        title = getString(R.string.partner_basedata_data_change_title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home button goes through onBackPressed, so it follows the same step-based rules
            // as the system back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The clear icon is shown on the edit step, where going back finishes the activity.
            setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        }
    }

    private fun addInitialFragment(intentExtras: Bundle?) {
        // After a configuration change the fragment manager restores the fragment already in the
        // container, so a new one is added only when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.content) == null) {
            val fragment = PartnerBasedataEditFragment.newInstance(intentExtras?.getString(PARTNER_ID))
            // This transaction is not added to the back stack, so the edit fragment stays under
            // every later step and popBackStackImmediate in the EDIT case lands on it.
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, fragment, fragment.javaClass.simpleName)
                .commitNowAllowingStateLoss()
        }
    }

    override fun navigateTo(state: Step) {
        when (state) {
            Step.EDIT -> {
                // Pops the top entry synchronously; coming from review, this removes the review
                // fragment and shows the edit form again.
                supportFragmentManager.popBackStackImmediate()
                supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
            }
            Step.REVIEW -> {
                showFragment(PartnerBasedataReviewFragment.newInstance())
                // Passing null restores the theme's default up indicator in place of the clear
                // icon.
                supportActionBar?.setHomeAsUpIndicator(null)
            }
            Step.CONFIRMATION -> {
                showFragment(OrderConfirmationFragment.newInstance(
                        R.string.general_order_success_titel,
                        R.string.general_order_success_text
                ))
                supportActionBar?.setHomeAsUpIndicator(null)
            }
            else -> {}
        }
        // The mode is recorded after the swap, for every step, including steps the when ignores.
        // Example: going from Edit to Review sets REVIEW; back then pops to EDIT; a second back
        // takes the else branch and finishes.
        viewModel.mode = state
    }

    private fun showFragment(fragment: Fragment) {
        // Each pushed step slides in and goes onto the back stack, and its commit runs
        // asynchronously, unlike the initial one.
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.design_bottom_sheet_slide_in,
                        R.anim.design_bottom_sheet_slide_out)
                .replace(R.id.content, fragment, fragment.javaClass.simpleName)
                .addToBackStack(null)
                .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        when (viewModel.mode) {
            // From Review go back to Edit
            Step.REVIEW -> navigateTo(Step.EDIT)
            Step.CONFIRMATION -> bindLifecycle()
            // From Edit, close the activity
            else -> onLifecycleReady()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Clear the focus of an EditText when touching outside of it
        if (event.action == MotionEvent.ACTION_DOWN) {
            // getGlobalVisibleRect and rawX/rawY both use screen coordinates, so the hit test does
            // not depend on where the field sits in the layout.
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                }
            }
        }

        // The event is always passed on, so the touched view still receives it after focus was
        // cleared.
        return super.dispatchTouchEvent(event)
    }

    override fun onLifecycleReady() {
        // Clears the view model before finishing; onBackPressed reaches this through its else
        // branch.
        viewModel.clear()
        finish()
    }
}
