/*
 * Activity hosting the document-preferences flow. onCreate applies the secure flag, places a
 * QuaviNiaFragment in R.id.content and sets up the toolbar. When that fragment reports a save
 * through DocumentPreferencesCallback, the title is cleared and a confirmation fragment slides in
 * on the back stack. The home button closes the whole activity.
 */
package ch.pelsanix.mobile.myhelsana.main.account.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import ch.pelsanix.mobile.myhelsana.BaseActivity
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.QuaviNiaViewModel2
import ch.pelsanix.myPelsanix.R
import app.databinding.ContentFrameBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.DocumentPreferencesCallback

/**
 * Activity with fragment container for document preferences
 */
class QuaviNiaActivity : BaseActivity<ContentFrameBinding>(), DocumentPreferencesCallback {

    private val viewModel by viewModel<QuaviNiaViewModel2>()

    override fun getLayoutId() = R.layout.activity_document_preferences

    private fun setUpToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        }
    }

    /**
     * Replaces the content with bottom-sheet animations. The transaction is added to the back
     * stack under the fragment's simple class name, so Back returns to the previous screen.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.design_bottom_sheet_slide_in, R.anim.design_bottom_sheet_slide_out)
            .replace(R.id.content, fragment, fragment.javaClass.simpleName)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }

    /**
     * Reuses the fragment already in R.id.content, for example after recreation; otherwise it
     * creates one with this activity.
     */
    private fun attachPreferencesFragment() {
        val preferencesFragment = supportFragmentManager
            .findFragmentById(R.id.content) as? QuaviNiaFragment
            ?: QuaviNiaFragment.newInstance(this)

        // An existing callback is kept; the activity is assigned only when none is set.
        preferencesFragment.callback = preferencesFragment.callback ?: this

        // Committed synchronously and without a back-stack entry, so this fragment is the base
        // screen of the activity.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, preferencesFragment, QuaviNiaFragment::class.java.simpleName)
            .commitNow()
    }

    override fun onPreferencesSaved() {
        // The toolbar title is cleared before the confirmation screen is shown.
        supportActionBar?.title = null
        showFragment(QuaviNiaConfirmationFragment.newInstance())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSupport.applySecureFlag(this)
        attachPreferencesFragment()
        setUpToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home calls finish instead of popping the back stack, so even from the confirmation
            // screen the whole activity closes.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
