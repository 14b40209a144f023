/*
 * Settings screen fragment backed by QuaviNiaViewModel. When the view is created, the title is set
 * and the status box's reload action is wired to reload. After that, refresh is called and four
 * view-model events are observed. Three of them open a WebViewFragment with a self-service URL
 * from AppConfigHolder, for e-mail, mTAN and password changes. The fourth starts QuaviNiaActivity.
 * The screen also shows a version line.
 */
package ch.pelsanix.mobile.myhelsana.main.account.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.shared.WebViewFragment
import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.QuaviNiaViewModel
import ch.pelsanix.mobile.myhelsana.helpers.AppConfigHolder
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker.ScreenView
import ch.pelsanix.myPelsanix.BuildConfig
import ch.pelsanix.myPelsanix.R
import app.databinding.AccountBaseBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Show account settings screen
 */
class AccountSettingsFragment : BindingFragment<QuaviNiaViewModel, AccountBaseBinding>() {

    /**
     * Provided lazily by Koin and scoped to this fragment.
     */
    override val viewModel by viewModel<QuaviNiaViewModel>()

    override val layoutId: Int
        get() = R.layout.fragment_account_settings

    override val screenType = ScreenView.SETTINGS

    /**
     * Returns the same Koin-provided instance each time it is called.
     */
    fun provideViewModel(): QuaviNiaViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title and reload listener are set only when super returns a view; binding is
        // accessed null-safely here.
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            setTitle(R.string.general_tab_settings_title)
            binding?.statusBox?.onReloadListener = { provideViewModel().reload() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // refresh is called before the observers below are registered.
        provideViewModel().refresh()

        // cancelEvent leads to the e-mail change page, refreshEvent to the phone-number page and
        // confirmEvent to the password page.
        provideViewModel().cancelEvent.observe(viewLifecycleOwner) {
            val url = AppConfigHolder.appConfig.selfServiceEmailChangeURL.stringValue
            val title = getString(R.string.settings_email_edit_label_title)
            openWebPage(url, title)
        }

        provideViewModel().refreshEvent.observe(viewLifecycleOwner) {
            val url = AppConfigHolder.appConfig.selfServiceMTanChangeURL.stringValue
            val title = getString(R.string.settings_phonenumber_edit_label_title)
            openWebPage(url, title)
        }

        provideViewModel().confirmEvent.observe(viewLifecycleOwner) {
            val url = AppConfigHolder.appConfig.selfServicePWChangeURL.stringValue
            val title = getString(R.string.settings_password_edit_label_title)
            openWebPage(url, title)
        }

        provideViewModel().dismissEvent2.observe(viewLifecycleOwner) {
            startActivity(Intent(context, QuaviNiaActivity::class.java))
        }

        // App version name and version code
        requireViewBinding().titleText.text = getString(R.string.setting_index_version, BuildConfig.VERSION_NAME, 1217)
    }

    /**
     * Navigates through the base class's navigate, passing only the URL and title to
     * WebViewFragment.create.
     */
    private fun openWebPage(url: String, title: String) = navigate(WebViewFragment.create(url, title))

    companion object {
        fun newInstance(): AccountSettingsFragment {
            return AccountSettingsFragment()
        }
    }
}
