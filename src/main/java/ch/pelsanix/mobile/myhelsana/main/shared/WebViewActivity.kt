/*
 * Shows a web page fragment below a toolbar. The screen opens either from an intent built by
 * createIntent, which carries the url, title and options as extras, or from an intent whose data
 * URI ApiUrlChecker accepts. A data URI is shown as the set-password page with back navigation and
 * the custom user agent. onCreate copies these values into fields, then adds the fragment once and
 * sets the toolbar's up icon.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import ch.pelsanix.mobile.myhelsana.BaseActivity
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.CrashReporter
import ch.pelsanix.mobile.myhelsana.interceptor.ApiUrlChecker
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.myPelsanix.R
import app.databinding.ContainerBinding2

class WebViewActivity : BaseActivity<ContainerBinding2>() {

    private var url: String = ""
    private var title: String = ""
    private var backNavigation: Boolean = false
    private var viewName: String? = null
    private var customUserAgent: Boolean = false

    override fun getLayoutId(): Int =
        R.layout.activity_webview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppSupport.applySecureFlag(this)

        // A RuntimeException from setting the layout is reported but not rethrown, and the steps
        // below still run.
        try {
            setContentView(R.layout.activity_webview)
        } catch (e: RuntimeException) {
            CrashReporter.recordException(e)
        }

        // A data URI takes precedence over extras. If getUrlFromIntent rejects the URI and returns
        // an empty string, the activity is asked to finish.
        if (intent?.data != null) {
            val tmpUrl = getUrlFromIntent(intent)
            if (tmpUrl.isNotBlank()) {
                url = tmpUrl
                title = getString(R.string.login_password)
                backNavigation = true
                viewName = AnalyticsTracker.ScreenView.BASIC_ACCOUNT_SET_PASSWORD.viewName
                customUserAgent = true
            } else {
                finish()
            }
        } else {
            // If the url or title extra is missing, onCreate returns early, so neither the
            // fragment nor the toolbar is set up.
            url = intent.getStringExtra(URL_MESSAGE) ?: return
            title = intent.getStringExtra(TITLE_MESSAGE) ?: return
            // When extras are absent, back navigation is off (close icon), the view name is null
            // and the standard user agent is used.
            backNavigation = intent.getBooleanExtra(BACK_NAVIGATION, false)
            viewName = intent.getStringExtra(VIEW_NAME)
            customUserAgent = intent.getBooleanExtra(CUSTOM_USER_AGENT, false)
        }

        addWebFragmentIfAbsent()

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            // Shows a back arrow when backNavigation is true and a close icon otherwise; either
            // one finishes the activity through onOptionsItemSelected.
            setHomeAsUpIndicator(if (backNavigation) R.drawable.abc_ic_ab_back_material else R.drawable.abc_ic_clear_material)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return if (menuItem.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(menuItem)
        }
    }

    private fun addWebFragmentIfAbsent() {
        // After recreation, the fragment manager has already restored the fragment in
        // R.id.content, so adding it again would stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.content) != null) {
            return
        }

        val fragment = WebViewFragment.create(url, title, viewName, customUserAgent = customUserAgent)

        supportFragmentManager
                .beginTransaction()
                .add(R.id.content, fragment, fragment::class.java.simpleName)
                .commit()
    }

    /**
     * Returns the data string only when isApiUrl accepts it, otherwise an empty string, which
     * onCreate treats as a rejection. A null data string is checked as an empty one.
     */
    private fun getUrlFromIntent(intent: Intent): String {
        val url = intent.dataString.orEmpty()
        if (interceptor.isApiUrl(url)) {
            return url
        }
        return ""
    }

    companion object {
        private const val URL_MESSAGE = "url"
        private const val TITLE_MESSAGE = "title"
        private const val BACK_NAVIGATION = "back_navigation"
        private const val VIEW_NAME = "view_name"
        private const val CUSTOM_USER_AGENT = "custom_user_agent"

        /**
         * viewName and backNavigation are put only when non-null, so omitting them leaves
         * onCreate's defaults of null and false.
         */
        fun createIntent(context: Context, url: String, title: String, viewName: String? = null, backNavigation: Boolean? = null, customUserAgent: Boolean = false): Intent =
                Intent(context, WebViewActivity::class.java).apply {
                    putExtra(URL_MESSAGE, url)
                    putExtra(TITLE_MESSAGE, title)
                    viewName?.let { putExtra(VIEW_NAME, it) }
                    backNavigation?.let { putExtra(BACK_NAVIGATION, it) }
                    putExtra(CUSTOM_USER_AGENT, customUserAgent)
                }
    }

    /**
     * Created on first use in getUrlFromIntent, using the application context.
     */
    private val interceptor: ApiUrlChecker by lazy { ApiUrlChecker(applicationContext) }
}
