/*
 * Checks the in-app web page that the welcome screen's confirm button opens. The test builds the
 * entry activity, taps the button and starts the web page from the intent it sent. The page's
 * WebView must load the http string carried in that intent's extras. The toolbar must show the
 * register title, and its navigation tap must finish the page. stop closes the opened activities
 * and ends Koin after the test.
 */
package ch.pelsanix.mobile.myhelsana.main.edits

import android.webkit.WebView
import ch.pelsanix.mobile.myhelsana.entry.view.EntryActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.shared.WebViewActivity
import ch.pelsanix.mobile.myhelsana.main.shared.WebViewFragment
import ch.pelsanix.mobile.myhelsana.main.views
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.tapNavigation
import androidx.appcompat.widget.Toolbar
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The in-app web page as the welcome screen's registration link opens it: the page loads the link's URL under its titled bar, whose close leaves it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class WebPageTest {

    @After
    fun stop() {
        closeAll()
        stopKoin()
    }

    @Test
    fun theRegistrationLinkOpensThePageOnItsUrl() {
        // The welcome activity is added to opened so that closeAll in stop covers it.
        val welcome = Robolectric.buildActivity(EntryActivity::class.java).also { opened += it }.setup().get()
        tap(welcome.requireViewBinding().confirmButton)
        val page = start(WebViewActivity::class.java, welcome)
        // The URL is the first string extra starting with "http", whatever its key; first throws
        // if there is none.
        val url = page.intent.extras!!.keySet().map { page.intent.extras!!.get(it) }.filterIsInstance<String>().first { it.startsWith("http") }
        assertTrue(page.shown() is WebViewFragment)
        val web = views(page.shown()!!.requireView()).filterIsInstance<WebView>().single()
        // The page loads after it is set up, so the wait ends once the shadow WebView reports any
        // loaded URL.
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        // Its bar shows the link's title, and its close leaves the page.
        val bar = page.findViewById<Toolbar>(R.id.toolbar)!!
        shownText(bar, page.getString(R.string.general_register))
        // tapNavigation taps the toolbar's navigation button, after which the activity must be
        // finishing.
        tapNavigation(bar)
        assertTrue(page.isFinishing)
    }
}
