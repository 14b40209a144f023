/*
 * Shows the contact screen in a secured, titled container and reports a contact screen view to
 * analytics each time it is resumed. Both the toolbar up button and back simply finish the
 * activity.
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import android.os.Bundle
import ch.pelsanix.mobile.myhelsana.BaseActivity
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.contact.view.ContactFragment
import ch.pelsanix.myPelsanix.R
import app.databinding.SimpleContainerBinding
import org.koin.android.ext.android.inject

class SupportActivity : BaseActivity<SimpleContainerBinding>() {

    private val tracker: AnalyticsTracker by inject()

    /**
     * Routes up through onBackPressed, so both exits share the same finish.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        AppSupport.applySecureFlag(this)

        setSupportActionBar(findViewById(R.id.toolbar))
        title = getString(R.string.general_myhelsana_title)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        val fragment = ContactFragment.newInstance()

        // No saved-state check is made, so on recreation any restored fragment is replaced by a
        // fresh ContactFragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment, fragment::class.java.simpleName)
            .commit()
    }

    /**
     * Tracked in onResume rather than onCreate, so returning to this screen counts as a new view.
     */
    override fun onResume() {
        super.onResume()
        tracker.trackActivityScreen(this, AnalyticsTracker.ScreenView.CONTACT.viewName)
    }

    override fun getLayoutId() = R.layout.activity_support
}
