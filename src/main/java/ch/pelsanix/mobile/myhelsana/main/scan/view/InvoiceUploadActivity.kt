/*
 * Hosts the invoice upload flow: an upload fragment fills the content container, a confirmation
 * screen replaces it when onRetry runs, and leaving the flow opens the main activity. The upload
 * fragment is built from a "file" extra on launch or from a PDF shared to the app. It reports back
 * through the StepListener methods, which toggle the toolbar close button or swap in the
 * confirmation. Back pops fragments until nothing is stacked or the confirmation shows, then goes
 * to main.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.databinding.ContentFrameBinding
import app.log.AppLog
import app.review.StepListener
import ch.pelsanix.mobile.myhelsana.BaseActivity
import ch.pelsanix.mobile.myhelsana.helpers.InAppReview
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import ch.pelsanix.myPelsanix.R
import org.koin.android.ext.android.inject

class InvoiceUploadActivity : BaseActivity<ContentFrameBinding>(),
    StepListener {

    companion object {}

    override fun getLayoutId() = R.layout.activity_invoice_upload

    private val uploadHelper: InAppReview by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppSupport.applySecureFlag(this)

        showUploadFragment(intent.extras)

        setupToolbar()

        // A shared PDF is handled only on a fresh start; after recreation the restored fragment is
        // kept rather than replaced again.
        if (savedInstanceState == null) intent?.let { handleSharedIntent(it) }

        title = resources.getString(R.string.scan_invoice_new)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.also { handleSharedIntent(it) }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        }
    }

    private fun showUploadFragment(bundle: Bundle?) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content)
        // After recreation the fragment the manager restored is reused; a new one is built only
        // when the container is empty or holds another type.
        val fragment = currentFragment
            ?.let { it as? InvoiceUploadFragment }
            ?: InvoiceUploadFragment.newInstance(this, bundle?.getParcelable("file"))

        // Keeps a delegate the fragment already has; otherwise this activity becomes its step
        // listener.
        fragment.delegate = fragment.delegate ?: this

        // commitNow attaches the fragment synchronously, before the toolbar is set up and before
        // any shared intent replaces it.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content, fragment, InvoiceUploadFragment::class.java.simpleName)
            .commitNow()
    }

    private fun handleSharedIntent(intent: Intent) {
        // Only a PDF sent through ACTION_SEND is taken; other actions, other types or a missing
        // stream leave the current fragment in place.
        if (intent.action == Intent.ACTION_SEND && intent.type == "application/pdf") {
            val parcelableUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            parcelableUri?.apply {
                val fragment = InvoiceUploadFragment.newInstance(this@InvoiceUploadActivity, this)
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.content, fragment, fragment.javaClass.simpleName)
                    .commitNow()
            }
        }
    }

    private fun navigateToMain() {
        AppLog.log("Finished invoice upload: launch main activity")
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    // StepListener :

    override fun setSubmitEnabled(submitEnabled: Boolean) {
        // Hides the close button while submit is disabled, so the flow cannot be left through it
        // then.
        supportActionBar?.setDisplayHomeAsUpEnabled(submitEnabled)
    }

    override fun onRetry() {
        title = resources.getString(R.string.general_tab_conversation)
        supportActionBar?.subtitle = null

        showFragment(
            OrderConfirmationFragment.newInstance(
                R.string.scan_invoice_sent_confirmation_title,
                R.string.scan_invoice_sent_confirmation_message
            )
        )
    }

    private fun showFragment(fragment: Fragment) {
        // This transaction goes on the back stack, which commitNow does not allow, so it uses
        // commit.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.design_bottom_sheet_slide_in, R.anim.design_bottom_sheet_slide_out)
            .replace(R.id.content, fragment, fragment.javaClass.simpleName)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The main screen opens only from the review callback, after the review flow ends.
                uploadHelper.launchReview(this) { navigateToMain() }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // While the confirmation is showing, back ends the flow instead of returning to the upload
        // form beneath it.
        if (supportFragmentManager.backStackEntryCount == 0 ||
                supportFragmentManager.findFragmentByTag(OrderConfirmationFragment::class.java.simpleName) != null
        ) {
            navigateToMain()
        } else {
            supportFragmentManager.popBackStack()
        }
    }
}
