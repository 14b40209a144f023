/*
 * Shows a web page in a WebView inside a fragment whose URL, title, toolbar type, analytics screen
 * name and user-agent choice come from the argument bundle built by create. onViewCreated sets up
 * the toolbar, the WebView settings and a WebViewClient, then loadContent starts loading. The
 * client sends each navigation through shouldOverride, which hands PDFs, rejected URLs and intent,
 * tel and mailto links to the device service or other apps, and ends the session on the login
 * link. The last visited URL is kept in pendingUrl and saved across recreation, so a recreated
 * fragment reloads that page instead of the argument URL.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.AppError
import ch.pelsanix.mobile.myhelsana.helpers.CrashReporter
import ch.pelsanix.mobile.myhelsana.helpers.ErrorType
import ch.pelsanix.mobile.myhelsana.helpers.SessionNavigator
import ch.pelsanix.mobile.myhelsana.interceptor.ApiUrlChecker
import ch.pelsanix.mobile.myhelsana.interceptor.UserAgentProvider
import ch.pelsanix.mobile.myhelsana.main.BaseFragment
import ch.pelsanix.mobile.myhelsana.main.BaseViewBindingFragment
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import ch.pelsanix.mobile.myhelsana.util.UrlUtil
import app.databinding.WebLoadingBinding
import app.loadingstate.LoadingState
import app.log.AppLog
import org.koin.android.ext.android.inject
import java.net.URISyntaxException

class WebViewFragment : BaseViewBindingFragment<WebLoadingBinding>() {

    private val sessionManager: SessionNavigator by inject()
    private val linkService: DeviceService by inject()
    /**
     * Created lazily because requireContext only works once the fragment is attached.
     */
    private val urlInterceptor by lazy {
        ApiUrlChecker(requireContext())
    }

    /**
     * Last URL reported by doUpdateVisitedHistory; it is saved in onSaveInstanceState and reloaded
     * after recreation.
     */
    private var pendingUrl: String? = null
    /**
     * True only after a restore from a saved state that held a URL; loadContent reads it once and
     * then clears it.
     */
    private var recreated: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on first creation, so both fields keep their defaults and the argument URL is
        // loaded.
        savedInstanceState?.let {
            pendingUrl = it.getString(BUNDLE_RECREATE_URL)
            recreated = it.getBoolean(BUNDLE_RECREATED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val viewName = arguments?.getString(VIEW_NAME)
        viewName?.let {
            // Screen tracking happens only when a view name was passed to create.
            analyticsTracker.trackActivityScreen(
                requireActivity(),
                it
            )
        }
        return binding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The recreated flag is written only together with a URL, so a restore never picks a null
        // pendingUrl over the argument URL.
        pendingUrl?.let {
            outState.putString(BUNDLE_RECREATE_URL, it)
            outState.putBoolean(BUNDLE_RECREATED, true)
        }
    }

    override val screenType get() = AnalyticsTracker.ScreenView.WEBVIEW

    override val layoutId = R.layout.fragment_web_view

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is shown only when both a toolbar type and a title are present; if the title
        // or binding is missing, the let chain yields null and the run branch hides it. An unknown
        // type name makes valueOf throw.
        arguments?.getString(TOOLBAR_TYPE)?.let { rawToolbarType ->
            arguments?.getString(TITLE)?.let { title ->
                binding?.let { binding ->
                    setupToolbar(
                        binding.toolbar,
                        BaseFragment.NavigationAction.valueOf(rawToolbarType),
                        title
                    )
                    binding.toolbar.visibility = View.VISIBLE
                }
            }
        } ?: run {
            arguments?.getString(TITLE)?.let {
                setTitle(it)
            }
            binding?.toolbar?.visibility = View.GONE
        }
        // This switch is global, so it applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        val customUa = arguments?.getBoolean(CUSTOM_UA) ?: false
        binding?.webView?.settings?.apply {
            javaScriptEnabled = true
            mediaPlaybackRequiresUserGesture = false
            domStorageEnabled = true
            databaseEnabled = true
            // Null leaves the WebView's default user agent in place.
            userAgentString = if (customUa) UserAgentProvider.getUserAgent() else null
        }
        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                onLoadError(errorCode, description)
            }

            // Older callback that only gets the URL string; a null URL returns false, so the
            // WebView loads as usual.
            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView?, nullableUrl: String?) =
                nullableUrl?.let {
                    shouldOverride(Uri.parse(it), view)
                } ?: false

            @SuppressLint("NewApi")
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val path = request?.url?.path
                // This path finishes the hosting activity instead of loading, whatever the host
                // is.
                if (path == "/myhelsana/settings") {
                    activity?.finish()
                    return true
                }
                return shouldOverride(request?.url, view)
            }

            @SuppressLint("NewApi")
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Errors for sub-resources such as images are ignored; only a failed main page
                // switches to the error state.
                if (request?.isForMainFrame == true) {
                    onLoadError(error!!.errorCode, error.description.toString())
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceResponse?
            ) {
                // Only a 404 on the main page is logged and reported; the page is still shown and
                // the loading state is not changed.
                if (request?.isForMainFrame == true && error?.statusCode == 404) {
                    val message = "HTTP 404 detected: ${request.url}"
                    AppLog.error(null, message)
                    CrashReporter.recordException(Exception(message))
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The default implementation cancels the request; the page is then replaced with a
                // blank one.
                super.onReceivedSslError(view, handler, error)
                AppLog.log("Received SSL error: $error")
                binding?.webView?.stopLoading()
                binding?.webView?.loadUrl("about:blank")
            }

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                // Records every history change, including in-page ones, so onSaveInstanceState
                // saves the latest URL.
                pendingUrl = url
                super.doUpdateVisitedHistory(view, url, isReload)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                AppLog.log("Page finished: $url")
                // Keeps an error set by onLoadError from being replaced with Hidden when the
                // failed page finishes.
                if (binding?.loadingStatusLayout?.state !is LoadingState.Error) {
                    binding?.loadingStatusLayout?.state = LoadingState.Hidden
                }
            }
        }
        // Retry from the error state runs loadContent again; recreated is already false by then,
        // so the argument URL is loaded.
        binding?.loadingStatusLayout?.onReloadListener = { loadContent() }
        loadContent()
    }

    private fun onLoadError(errorCode: Int, description: String?) {
        val errorMessage = "Error $errorCode: $description"
        AppLog.error(null, errorMessage)
        // Without a context the message cannot be resolved, so the error is only logged. Every
        // load error is shown as a no-internet network error, whatever its code.
        context?.let {
            val appError = AppError(
                it.getString(R.string.global_error_nointernet),
                null,
                ErrorType.NETWORK
            )
            binding?.loadingStatusLayout?.state = LoadingState.Error(appError)
        }
    }

    private fun loadContent() {
        binding?.loadingStatusLayout?.state = LoadingState.Loading
        // Example: after a restore with pendingUrl set and recreated true, the last visited page
        // loads; on a fresh start or a retry, the URL argument loads.
        val url = if (recreated) {
            pendingUrl
        } else {
            arguments?.getString(URL)
        }
        // With no URL, nothing is loaded and the state stays on Loading.
        url?.let {
            AppLog.log("Loading url $it")
            binding?.webView?.loadUrl(it)
        }
        recreated = false
    }

    /**
     * Parses an intent: URL and launches an app that can handle it, or else uses its browser
     * fallback. Returns true once the URL is parsed, whether an activity started, the fallback was
     * handled or nothing happened; returns false when parsing fails.
     */
    private fun handleIntentUrl(view: WebView?, urlString: String): Boolean {
        try {
            val intent = Intent.parseUri(urlString, Intent.URI_INTENT_SCHEME)
            intent?.let {
                // Adding BROWSABLE and clearing component and selector means the target is found
                // by resolving a browsable intent, not by a component or selector named in the
                // URI.
                it.addCategory(Intent.CATEGORY_BROWSABLE)
                it.component = null
                it.selector = null
                // startActivity is called only when resolveActivity finds a match, so an intent
                // with no handler falls through to the fallback URL.
                val startedActivity = context?.packageManager
                    ?.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY)?.let {
                        startActivity(intent)
                        true
                    } ?: false
                if (!startedActivity) {
                    // The fallback URL goes through the same URL handling; only if not handled is it
                    // loaded inside this WebView.
                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                    fallbackUrl?.let {
                        if (!shouldOverride(Uri.parse(it), view)) {
                            view?.loadUrl(it)
                        }
                    }
                }
                return true
            }
        } catch (e: URISyntaxException) {
            // Ignore an invalid uri
        }
        return false
    }

    /**
     * Returns true when the URL was handled here and the WebView must not load it. Checks run in
     * order: null, PDF, the login link, checker-accepted URLs by scheme, and finally external
     * opening for everything else.
     */
    private fun shouldOverride(url: Uri?, view: WebView?): Boolean {
        if (url == null) {
            return false
        } else if (UrlUtil.isPdf(url)) {
            linkService.openUrl(url.toString())
            return true
        }
        if (url.toString().contains("myhelsana://login")) {
            // The login url triggers a logout
            sessionManager.logout()
            activity?.finish()
            return true
        }
        context?.let {
            // Urls accepted by the checker are handled by scheme, all others are opened externally
            if (urlInterceptor.isApiUrl(url.toString())) {
                // An accepted http or https URL reaches else and returns false, so the WebView
                // loads it itself.
                return when (url.scheme) {
                    "intent" -> {
                        handleIntentUrl(view, url.toString())
                    }

                    "tel" -> {
                        // Takes the text after the last colon, so "tel:0441234" dials "0441234".
                        val tel = url.toString().split(":").last()
                        linkService.dial(tel)
                        true
                    }

                    "mailto" -> {
                        linkService.sendEmail(url.toString())
                        true
                    }

                    else -> false
                }
            }
        }
        // Reached for URLs the checker rejects and when no context is attached.
        linkService.openUrl(url.toString())
        // Such a link is opened externally and, in addition, the fragment navigates back.
        if (url.toString().contains("mymedi24.ch/session?jwt")) {
            onSessionUrl()
        }
        return true
    }

    /** The session continues in the browser that the link was handed to: leave the web page. */
    private fun onSessionUrl() = navigateBack()

    /**
     * Builds the fragment and its argument bundle; these keys are the ones read in onCreateView,
     * onViewCreated and loadContent.
     */
    companion object Factory {
        private const val TITLE = "title"
        private const val URL = "url"
        private const val VIEW_NAME = "view_name"
        private const val BUNDLE_RECREATE_URL = "recreate_url"
        private const val BUNDLE_RECREATED = "recreated"
        private const val TOOLBAR_TYPE = "toolbar_type"
        private const val CUSTOM_UA = "custom_ua"

        fun create(
            url: String,
            title: String,
            viewName: String? = null,
            toolbarType: BaseFragment.NavigationAction? = null,
            customUserAgent: Boolean = false,
        ): WebViewFragment {
            val bundle = Bundle()
            bundle.putString(URL, url)
            bundle.putString(TITLE, title)
            bundle.putString(VIEW_NAME, viewName)
            // With no toolbar type the key is left out, so onViewCreated hides the toolbar.
            toolbarType?.name?.let {
                bundle.putString(TOOLBAR_TYPE, it)
            }
            // Always stored; false leaves the WebView's default user agent.
            bundle.putBoolean(CUSTOM_UA, customUserAgent)
            val fragment = WebViewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
