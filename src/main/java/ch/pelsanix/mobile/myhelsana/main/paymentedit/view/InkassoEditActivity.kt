/*
 * Runs a multi-step payment-method change inside one container. The activity moves between steps
 * when the listener callback onStateChanged reports a StepType, and it records that step in the
 * shared view model. The first fragment is added without a back-stack entry, and each later step
 * pushes one on top of it. So handleBack pops one entry and sets the step before it. The partner
 * id must be read from the intent in onCreate, because onStateChanged ignores every change while
 * the id is null.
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
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.InkassoEditViewModel
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import wizard.InkassoEditStateListener
import wizard.StepType

class InkassoEditActivity : BindingActivity<ContainerBinding3>(), InkassoEditStateListener {

    private val viewModel: InkassoEditViewModel by viewModel()

    /**
     * Set in openPartnerFragment from the intent extras; while it stays null, onStateChanged
     * neither swaps fragments nor records the step.
     */
    private var partnerId: String? = null

    companion object {
        fun newIntent(context: Context, partnerId: String): Intent {
            val intent = Intent(context, InkassoEditActivity::class.java)
            // The key must match the one openPartnerFragment reads.
            intent.putExtra("partnerID", partnerId)
            return intent
        }
    }

    /**
     * Each call adds one named back-stack entry with slide animations, and that entry is later
     * popped by handleBack or the METHOD state.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.design_bottom_sheet_slide_in, R.anim.design_bottom_sheet_slide_out)
            .replace(R.id.content, fragment, fragment.javaClass.simpleName)
            .addToBackStack("inkassoEditBackStack")
            .commit()
    }

    // Goes back one step of the flow; from the confirmation or the first step the flow is left.
    private fun handleBack() {
        when (viewModel.paymentMethod) {
            StepType.SELECTION -> {
                supportFragmentManager.popBackStack()
                // Popping from SELECTION shows the first step again, so the close icon returns;
                // inner steps pass null to get the theme's default up icon.
                supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
                viewModel.paymentMethod = StepType.METHOD
            }
            StepType.EDIT -> {
                supportFragmentManager.popBackStack()
                supportActionBar?.setHomeAsUpIndicator(null)
                viewModel.paymentMethod = StepType.SELECTION
            }
            StepType.REVIEW -> {
                supportFragmentManager.popBackStack()
                supportActionBar?.setHomeAsUpIndicator(null)
                viewModel.paymentMethod = StepType.EDIT
            }
            StepType.CONFIRMATION -> bindLifecycle()
            else -> onLifecycleReady()
        }
    }

    private fun openPartnerFragment(extras: Bundle?) {
        // If the container already holds a fragment, such as one restored after recreation, only
        // the id is re-read and no new first fragment is added.
        if (supportFragmentManager.findFragmentById(R.id.content) != null) {
            partnerId = extras?.getString("partnerID")
            return
        }

        // Without an id the container stays empty. commitNow attaches the fragment at once,
        // without a back-stack entry, so a pop never removes it.
        partnerId = extras?.getString("partnerID") ?: return
        val fragment = PaymentMethodsFragment.newInstance()

        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment, fragment.javaClass.simpleName)
            .commitNow()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        }
    }

    override fun getLayoutId() = R.layout.activity_generic

    override fun onBackPressed() = handleBack()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSupport.applySecureFlag(this)
        openPartnerFragment(intent.extras)
        setupToolbar()
        title = getString(R.string.payment_methods)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            handleBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onLifecycleReady() {
        viewModel.clearChangeModel()
        finish()
    }

    override fun onStateChanged(state: StepType) {
        // Example: METHOD, then SELECTION, then EDIT leaves two back-stack entries; back then pops
        // to the selection fragment and stores SELECTION.
        val partnerId = partnerId ?: return

        when (state) {
            StepType.METHOD -> {
                supportFragmentManager.popBackStack()
                supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
            }
            StepType.SELECTION -> {
                replaceFragment(InkassoEditSelectionFragment.newInstance())
                supportActionBar?.setHomeAsUpIndicator(null)
            }
            StepType.EDIT -> {
                replaceFragment(InkassoEditFragment.newInstance(partnerId))
                supportActionBar?.setHomeAsUpIndicator(null)
            }
            StepType.REVIEW -> {
                replaceFragment(InkassoReviewFragment.newInstance())
                supportActionBar?.setHomeAsUpIndicator(null)
            }
            StepType.CONFIRMATION -> {
                replaceFragment(InkassoEditConfirmationFragment.newInstance())
                supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
            }
            else -> {}
        }

        // The step is stored after navigating so handleBack knows what is shown; states in the
        // else branch are stored without any fragment change.
        viewModel.paymentMethod = state
    }

}
