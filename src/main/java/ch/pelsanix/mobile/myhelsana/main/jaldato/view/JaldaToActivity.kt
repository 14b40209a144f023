/*
 * Hosts a three-step flow (edit, review, confirmation) in the R.id.content container. It
 * implements StepNavigator so that the fragments can move it to the next step. The current step is
 * stored in viewModel.mode, and both the system back press and the toolbar home button consult it.
 * The edit fragment is installed once, from the intent extras, as the base fragment. Review and
 * confirmation are pushed on the back stack, and navigating to EDIT pops them off.
 */
package ch.pelsanix.mobile.myhelsana.main.jaldato.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import ch.pelsanix.mobile.myhelsana.BaseActivity
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import ch.pelsanix.myPelsanix.R
import app.jaldato.JaldaToViewModel
import app.databinding.ContainerBinding3
import app.review.Step
import app.review.Step.CONFIRMATION
import app.review.Step.EDIT
import app.review.Step.REVIEW
import app.review.StepNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

class JaldaToActivity : BaseActivity<ContainerBinding3>(), StepNavigator {

    companion object {

        /**
         * The extra keys "partnerNr" and "einreichefrist" must match the ones showEditFragment
         * reads back.
         */
        fun newIntent(
            context: Context,
            partnerNr: String,
            einreicheFrist: String
        ): Intent {
            val intent = Intent(context, JaldaToActivity::class.java)

            intent.putExtra("partnerNr", partnerNr)
            intent.putExtra("einreichefrist", einreicheFrist)

            return intent
        }

    }

    private val viewModel by viewModel<JaldaToViewModel>()

    // From the review step, going back returns to editing; otherwise the mailing is discarded.
    private fun handleBackPress() {
        // Both the system back press and the toolbar home item come here, so they behave the same.
        // From CONFIRMATION, back falls into the else branch and discards the flow instead of
        // returning to review.
        when (viewModel.mode) {
            REVIEW -> navigateTo(EDIT)
            else -> discardAndFinish()
        }
    }

    private fun showEditFragment(extras: Bundle?) {
        val existingFragment = supportFragmentManager.findFragmentById(R.id.content)

        // After recreation the fragment manager has already restored the current fragment, so this
        // returns early to avoid laying a second edit fragment on top of it.
        if (existingFragment != null) {
            return
        }

        val partnerNr = extras?.getString("partnerNr")
        val einreicheFrist = extras?.getString("einreichefrist")

        // If either extra is missing, no fragment is added and the content area stays empty.
        if (partnerNr != null && einreicheFrist != null) {

            val fragment: Fragment = JaldaToEditFragment.newInstance(partnerNr, einreicheFrist)

            // This uses commitNow and no back-stack entry, so this fragment is the base that
            // popBackStack in navigateTo(EDIT) returns to.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content, fragment, fragment.javaClass.simpleName)
                .commitNow()
        }
    }

    private fun setupToolbar() {

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            // The clear icon marks the edit step, where leaving discards the mailing. The later
            // steps pass null, which restores the theme's default up indicator.
            setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        }

    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.design_bottom_sheet_slide_in,
                R.anim.design_bottom_sheet_slide_out
            )
            .replace(R.id.content, fragment, fragment.javaClass.simpleName)
            .addToBackStack(null)
            .commit()
    }

    private fun discardAndFinish() {
        // The mailing is reset before finishing, so nothing entered in this flow is kept.
        viewModel.resetMailing()
        finish()
    }

    // region Lifecycle

    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        AppSupport.applySecureFlag(this)

        showEditFragment(intent.extras)

        setupToolbar()

        title = getString(R.string.orders_type_CURA_MAILING_title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                handleBackPress()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // endregion

    // region StepNavigator

    override fun navigateTo(state: Step) {
        // The mode is stored before the fragment transaction, so a back press right afterwards
        // already sees the new step.
        viewModel.mode = state
        when (state) {
            EDIT ->
                supportFragmentManager.popBackStack()
                    .also {
                        supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
                    }

            REVIEW ->
                replaceFragment(
                    JaldaToReviewFragment.newInstance()
                ).also {
                    supportActionBar?.setHomeAsUpIndicator(null)
                }

            CONFIRMATION ->
                replaceFragment(
                    OrderConfirmationFragment.newInstance(
                        R.string.task_waiver_success_title,
                        R.string.task_waiver_success_text
                    )
                ).also {
                    supportActionBar?.setHomeAsUpIndicator(null)
                }
        }
    }

    // endregion

    override fun getLayoutId() = R.layout.activity_generic

}
