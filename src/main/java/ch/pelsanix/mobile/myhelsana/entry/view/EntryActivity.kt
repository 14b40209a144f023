/*
 * Launch screen that, only when it is the task root, turns view-model LiveData events into
 * navigation: the main or login screen, web pages for registration and terms, the support and
 * force-update screens, and two option dialogs. onCreate subscribes every observer once, tied to
 * this activity's lifecycle. Each onResume asks the view model to reload the remote app config and
 * records a welcome screen view. The environment options dialog gets this same view model
 * instance.
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import android.content.Intent
import android.os.Bundle
import ch.pelsanix.mobile.myhelsana.BaseActivity2
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.EntryViewModel
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.shared.WebViewActivity
import ch.pelsanix.mobile.myhelsana.util.showFragmentOnce
import ch.pelsanix.myPelsanix.R
import app.databinding.EntryFormBinding
import org.koin.android.ext.android.inject
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Entry screen. Redirects with an Intent to LoginActivity or MainActivity.
 */
class EntryActivity : BaseActivity2<EntryViewModel, EntryFormBinding>() {

    /**
     * Koin supplies a view model scoped to this activity, so it survives rotation.
     */
    override val viewModel: EntryViewModel by viewModel()

    private val screenTracker: AnalyticsTracker by inject()

    private fun observeNavigation() {
        // These events carry no payload (Void?); only their arrival matters.
        viewModel.navigateToEntry.observe(this, ::navigateOnStart)
        // Null values are skipped; a non-null value is used as the registration page URL.
        viewModel.appConfigEvent.observe(this) { it?.let(::openRegistration) }
        viewModel.navigateToLogin.observe(this, ::openSupport)
        // The event's string is opened as the terms page URL, and null is ignored.
        viewModel.errorMessage.observe(this) { it?.let(::openTerms) }
        viewModel.proceedEvent.observe(this, ::openForceUpdate)
    }

    /**
     * In the prod environment the view model's whoami is copied into CredentialsStore before
     * MainActivity starts; any other environment goes to LoginActivity.
     */
    private fun navigateOnStart(ignore: Void?) {
        val intent = when {
            viewModel.isProdEnvironment() -> {
                // A local delegated property: Koin resolves the store lazily, on the write below.
                val credentialsStore: CredentialsStore by inject()
                credentialsStore.whoami = viewModel.whoami
                Intent(this, MainActivity::class.java)
            }
            else -> Intent(this, LoginActivity::class.java)
        }

        startActivity(intent)
    }

    private fun openRegistration(url: String) {
        val title = getString(R.string.general_register)
        // Only registration asks for the custom user agent; the terms page does not.
        startActivity(
            WebViewActivity.createIntent(
                this,
                url, title,
                AnalyticsTracker.ScreenView.REGISTRATION.viewName,
                backNavigation = true,
                customUserAgent = true
            )
        )
    }

    private fun openSupport(ignore: Void?) {
        startActivity(Intent(this, SupportActivity::class.java))
    }

    private fun openTerms(url: String) {
        val title = getString(R.string.general_tab_more_terms_title)
        startActivity(
            WebViewActivity.createIntent(
                this, url, title,
                AnalyticsTracker.ScreenView.TERMS.viewName,
                backNavigation = true
            )
        )
    }

    private fun openForceUpdate(ignore: Void?) {
        startActivity(Intent(this, ForceUpdateActivity::class.java))
    }

    private fun observeDemoUserOptions() {
        // The emitted String is ignored; any value shows the demo options dialog.
        viewModel.mtanRequired.observe(this, ::showDemoUserOptions)
    }

    private fun showDemoUserOptions(ignore: String?) {
        DemoOptionsFragment.create().showFragmentOnce(
            supportFragmentManager, "DemoUserOptions")
    }

    private fun observeEnvironmentOptions() {
        viewModel.environmentOptionsEvent.observe(this, ::showEnvironmentOptions)
    }

    private fun showEnvironmentOptions(ignore: Void?) {
        // Handing over this activity's view model lets the dialog act on the same instance.
        EnvironmentOptionsFragment.create(viewModel).showFragmentOnce(
            supportFragmentManager, "EnvironmentOptions")
    }

    override fun getLayoutId() = R.layout.activity_entry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A second launch into an existing task closes at once, before any observer is set up.
        if (!isTaskRoot) {
            Timber.d("not launched as task root -> finishing")
            finish()
            return
        }

        AppSupport.applySecureFlag(this)

        observeNavigation()
        observeEnvironmentOptions()
        observeDemoUserOptions()

        // The view model can hand over a ready-made Intent; nulls are ignored.
        viewModel.intentEvent.observe(this) { it?.let(::startActivity) }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including a return from any screen started here.
        viewModel.loadRemoteAppConfig()

        screenTracker.trackActivityScreen(this, AnalyticsTracker.ScreenView.WELCOME.viewName)
    }

}
