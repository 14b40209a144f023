/*
 * Hosts the contact-change flow in one content container, moving between edit, review and
 * confirmation steps and storing the current step in the view model's mode. The edit fragment is
 * added at creation. Later steps are pushed onto the back stack, and the edit step pops back to
 * the edit fragment. The back button and the toolbar home button both route through the current
 * mode.
 */
package ch.pelsanix.mobile.myhelsana.main.contactedit.view

import org.koin.androidx.viewmodel.ext.android.getViewModel as koinViewModel
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.contactchange.ContactModeViewModel
import app.databinding.ContainerBinding3
import app.review.Step
import app.review.StepNavigator
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.main.BindingActivity
import ch.pelsanix.mobile.myhelsana.main.account.view.AccountSettingsFragment
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment

class ContactEditActivity : BindingActivity<ContainerBinding3>(), StepNavigator {

    /**
     * Resolved through Koin on the first getViewModel call, with no synchronization of that first
     * access.
     */
    private val viewModel: Lazy<ContactModeViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        koinViewModel<ContactModeViewModel>()
    }

    override fun getLayoutId(): Int = R.layout.activity_generic

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        }
    }

    /**
     * Every pushed step goes on the back stack, which lets navigateTo(Step.EDIT) return to the
     * edit fragment with a single popBackStack.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.design_bottom_sheet_slide_in, R.anim.design_bottom_sheet_slide_out)
            .replace(R.id.content, fragment, fragment.javaClass.getSimpleName())
            .addToBackStack(null)
            .commit()
    }

    private fun showContactFragment(arguments: Bundle?) {
        // Only adds when the container is empty, so a recreated activity that already restored a
        // fragment does not get a second edit fragment. A missing partnerId extra is passed on as
        // null.
        if (supportFragmentManager.findFragmentById(R.id.content) == null) {
            val contactEditFragment = ContactEditFragment.newInstance(arguments?.getString("partnerId"))
            supportFragmentManager.beginTransaction()
                .add(R.id.content, contactEditFragment, contactEditFragment.javaClass.getSimpleName())
                .commit()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // a touch outside the focused text field removes its focus
            val focusedViewTmp = getCurrentFocus()
            val focusedView = if (focusedViewTmp is EditText) focusedViewTmp else null
            if (focusedView != null) {
                val outRect = Rect()
                focusedView.getGlobalVisibleRect(outRect)
                // Raw coordinates are screen-based, matching the global visible rect. The event
                // still reaches super afterwards, so the touched view receives it.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focusedView.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * super is not called; the mode-based handler decides whether to step back or close.
     */
    override fun onBackPressed() {
        handleBackNavigation()
    }

    /**
     * From REVIEW, back returns to EDIT. From CONFIRMATION, bindLifecycle is called. Any other
     * mode, such as EDIT, discards changes and finishes the activity.
     */
    private fun handleBackNavigation() {
        when (getViewModel().mode) {
            Step.CONFIRMATION -> bindLifecycle()
            Step.REVIEW -> navigateTo(Step.EDIT)
            else -> onLifecycleReady()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSupport.applySecureFlag(this)

        showContactFragment(getIntent().getExtras())
        setupToolbar()
        setTitle(getString(R.string.contact_change_title))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                handleBackNavigation()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    private fun getViewModel(): ContactModeViewModel = viewModel.value

    /**
     * Example: from EDIT, REVIEW pushes the review fragment and clears the custom up icon; a later
     * EDIT pops that entry and restores the clear icon.
     */
    override fun navigateTo(state: Step) {
        when (state) {
            Step.REVIEW -> {
                replaceFragment(ContactReviewFragment.newInstance())
                supportActionBar?.setHomeAsUpIndicator(null)
            }

            Step.CONFIRMATION -> {
                replaceFragment(OrderConfirmationFragment.newInstance(R.string.general_order_success_titel, R.string.general_order_success_text))
                supportActionBar?.setHomeAsUpIndicator(null)
            }
            Step.EDIT -> {
                supportFragmentManager.popBackStack()
                supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
            }
        }
        // Set after the fragment change; handleBackNavigation reads it to pick the next step.
        getViewModel().mode = state
    }

    override fun onLifecycleReady() {
        getViewModel().discardChanges()
        finish()
    }

    /**
     * Pushes the account page onto the back stack without changing mode.
     */
    fun showAccountPage() {
        replaceFragment(AccountSettingsFragment.newInstance())
        supportActionBar?.setHomeAsUpIndicator(null)
    }

    companion object {

        /**
         * Stores partnerId under the key that showContactFragment reads back.
         */
        fun newIntent(context: Context, partnerId: String): Intent =
            Intent(context, ContactEditActivity::class.java).apply { putExtra("partnerId", partnerId) }
    }
}
