/*
 * Hosts the address change flow: an edit step, a review step and an order confirmation step, each
 * shown as a fragment in R.id.content. The fragments drive it through StepNavigator.navigateTo,
 * which swaps the fragment, adjusts the toolbar's home icon and stores the step in the shared
 * AddressEditStepViewModel. Both back and the toolbar home button go through handleBack, which
 * chooses what to do from that stored step. The partner id travels from newIntent's extra into the
 * first fragment's arguments.
 */
package ch.pelsanix.mobile.myhelsana.main.addressedit.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import app.databinding.ContainerBinding3
import app.review.StepNavigator
import app.review.Step

import ch.pelsanix.mobile.myhelsana.main.BindingActivity
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.AddressEditStepViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment

import ch.pelsanix.myPelsanix.R

import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressEditActivity : BindingActivity<ContainerBinding3>(), StepNavigator {

    companion object {
        private const val PARTNER_ID = "partnerId"

        /**
         * The extra key matches the one showInitialFragment reads. Because the fragment accepts a
         * null id, a missing extra only fails once the fragment loads its partner.
         */
        fun newIntent(
            context: Context,
            partnerId: String
        ): Intent {
            return Intent(context, AddressEditActivity::class.java)
                .apply {
                    putExtra(PARTNER_ID, partnerId)
                }
        }
    }

    private val stepViewModel by viewModel<AddressEditStepViewModel>()

    override fun getLayoutId() = R.layout.activity_generic

    /**
     * Each step is added to the back stack so that navigateTo(Step.EDIT) can pop back to the edit
     * fragment.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.design_bottom_sheet_slide_in,
                R.anim.design_bottom_sheet_slide_out
            )
            .replace(R.id.content, fragment, fragment.javaClass.simpleName)
            .addToBackStack(null)
            .commit()
    }

    /**
     * From review, back returns to edit. Any step other than review or confirmation, including
     * edit, resets the step view model and closes the activity through onLifecycleReady.
     */
    private fun handleBack() {
        when (stepViewModel.state) {
            Step.REVIEW -> navigateTo(Step.EDIT)
            Step.CONFIRMATION -> bindLifecycle()
            else -> onLifecycleReady()
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        }
    }

    /**
     * After the activity is recreated, the fragment manager restores the existing fragment, so a
     * second edit fragment is not stacked on top. commitNow attaches it synchronously, before the
     * toolbar is set up.
     */
    private fun showInitialFragment(extras: Bundle?) {
        // Do not create a new fragment if already exists
        if (supportFragmentManager.findFragmentById(R.id.content) == null) {
            val fragment = AddressEditFragment.newInstance(extras?.getString(PARTNER_ID))

            supportFragmentManager.beginTransaction()
                .replace(R.id.content, fragment, fragment.javaClass.simpleName)
                .commitNow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The secure flag is applied before any fragment content is attached.
        AppSupport.applySecureFlag(this)
        showInitialFragment(intent.extras)
        setupToolbar()
        setTitle(getString(R.string.address_adresse_aendern))
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Clear the focus of an EditText when touching outside of it
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Only an EditText that currently has focus is considered. Other focused views and
            // touches that are not ACTION_DOWN pass straight through.
            val view = currentFocus as? EditText
            if (view != null) {
                val outRect = Rect()
                // Both the global rect and rawX/rawY are in screen coordinates, so they can be
                // compared directly. The event is always passed on to super afterwards, so the
                // touched view still receives it.
                view.getGlobalVisibleRect(outRect)

                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Same handling as the back button
            handleBack()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun navigateTo(state: Step) {
        when (state) {
            Step.REVIEW -> {
                replaceFragment(AddressReviewFragment.newInstance())
                // Passing null restores the theme's default up indicator in place of the close
                // icon used on the edit step.
                supportActionBar?.setHomeAsUpIndicator(null)
            }
            Step.CONFIRMATION -> {
                replaceFragment(
                    OrderConfirmationFragment.newInstance(
                        titleResId = R.string.general_order_success_titel,
                        messageResId = R.string.general_order_success_text
                    )
                )
                supportActionBar?.setHomeAsUpIndicator(null)
            }
            Step.EDIT -> {
                supportFragmentManager.popBackStackImmediate()
                supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
            }
        }

        // Recorded after the fragment change, so handleBack sees the new step the next time back
        // is pressed.
        stepViewModel.state = state
    }

    override fun onLifecycleReady() {
        stepViewModel.reset()
        finish()
    }
}
