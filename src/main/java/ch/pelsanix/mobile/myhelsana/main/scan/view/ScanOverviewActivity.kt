/*
 * Runs the invoice scan flow in a single content container, starting with ScanOverviewFragment,
 * and acts as its StepListener and ScanListener. The injected HeaderModel exposes a page
 * repository that decides what leaving does. If pages are present, a discard dialog is shown. If
 * not, an in-app review is launched, and afterwards onComplete empties the repository and
 * finishes. onRetry swaps the container to an order confirmation screen, and setSubmitEnabled
 * shows or hides the toolbar's close button.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.databinding.FrameContainerBinding
import app.review.StepListener
import ch.pelsanix.mobile.myhelsana.BaseActivity
import ch.pelsanix.mobile.myhelsana.helpers.InAppReview
import ch.pelsanix.mobile.myhelsana.main.applySecureFlag
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanListener
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.HeaderModel
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import ch.pelsanix.myPelsanix.R
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class ScanOverviewActivity :
    BaseActivity<FrameContainerBinding>(),
    StepListener,
    ScanListener {
    override fun getLayoutId() = R.layout.activity_scan_overview

    private val viewModel: HeaderModel by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val helperService: InAppReview by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySecureFlag()

        showOverviewFragment()
        setupToolbar()
        title = resources.getString(R.string.scan_invoice_new)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    /**
     * Back goes through handleBackPress instead of the default, so the system back key and the
     * toolbar close button behave the same.
     */
    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                handleBackPress()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Clears any custom toolbar view, then replaces the content with a confirmation fragment. That
     * fragment is added to the back stack with a slide animation.
     */
    override fun onRetry() {
        title = resources.getString(R.string.general_tab_conversation)
        supportActionBar?.setCustomView(null)

        val content =
            OrderConfirmationFragment.newInstance(
                titleResId = R.string.scan_invoice_sent_confirmation_title,
                messageResId = R.string.scan_invoice_sent_confirmation_message,
            )

        showFragment(content)
    }

    /**
     * Empties the page repository before finishing, so the stored pages do not outlive this
     * screen.
     */
    override fun onComplete() {
        viewModel.pageRepository.reset()
        finish()
    }

    override fun setSubmitEnabled(submitEnabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(submitEnabled)
    }

    private fun handleBackPress() {
        if (viewModel.pageRepository.hasPages()) {
            ScanDiscardDialogFragment().show(supportFragmentManager, null)
        } else {
            // Finishing waits for the review callback, so onComplete runs only after the review
            // flow reports back.
            helperService.launchReview(this) {
                onComplete()
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            // Uses a clear icon in place of the up arrow, because home here leaves the flow.
            it.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        }
    }

    private fun showOverviewFragment() {
        // After recreation, the fragment manager may already hold a ScanOverviewFragment in the
        // container. That fragment is reused rather than replaced by a new instance.
        val fragment =
            supportFragmentManager.findFragmentById(R.id.content)
                ?.takeIf { it is ScanOverviewFragment }
                ?.let { it as ScanOverviewFragment }
                ?: ScanOverviewFragment.newInstance(this)

        // Keeps any listener already set and fills in this activity only when none is.
        fragment.stepListener = fragment.stepListener ?: this

        // commitNow applies the replace synchronously, before onCreate goes on to set up the
        // toolbar.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content, fragment, ScanOverviewFragment::class.java.simpleName)
            .commitNow()
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.design_bottom_sheet_slide_in,
                R.anim.design_bottom_sheet_slide_out,
            )
            .replace(R.id.content, fragment, fragment::class.java.simpleName)
            .addToBackStack(fragment::class.java.simpleName)
            .commit()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, ScanOverviewActivity::class.java)

    }
}
