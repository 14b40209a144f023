/*
 * Robolectric tests of the welcome screen. Each test builds EntryActivity, taps a shown text
 * through the shared tap helpers, and reads the intent that the activity started next from its
 * shadow. Where the result depends on background work, the test sleeps and idles the main looper
 * in rounds until an intent appears. Koin is stopped after every test. The flavour test clears its
 * system property in finally, so neither Koin nor the property carries into the next test.
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.mobile.myhelsana.main.tap
import android.content.Intent
import android.os.Looper
import android.view.View
import ch.pelsanix.mobile.myhelsana.main.shared.WebViewActivity
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The welcome screen's Demo button opens the main screen, signed in as a demo user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class WelcomeScreenTest {

    /**
     * The Application under test starts Koin's global context; stopping it here lets the next
     * test's Application start its own graph.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun demoOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(EntryActivity::class.java).setup().get()

        tapText(activity.requireViewBinding().root, "Demo")
        // The demo config loads in the background before the main screen opens.
        var next: Intent? = null
        // Up to 50 rounds of 100 ms, about five seconds in all. Each round runs what the main
        // looper has due. The loop ends at the first started intent, and continue moves on to the
        // next round while there is none. If no intent ever appears, next stays null and the
        // assertion below fails.
        for (i in 1..50) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity ?: continue
            break
        }

        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertNotNull(GlobalContext.get().get<CredentialsStore>().whoami)
    }

    /** In a non-prod flavour Demo first offers the demo users on a sheet; the full one opens the main screen with all five tabs. */
    @Test
    fun demoInAnotherFlavourOffersTheDemoUsersTheFullOneWithFiveTabs() {
        System.setProperty("app.flavor", "test")
        val welcome = Robolectric.buildActivity(EntryActivity::class.java).setup()
        try {
            tapText(welcome.get().requireViewBinding().root, "Demo")
            // The cast fails the test when no fragment has this tag or the fragment is of another
            // type.
            val sheet = welcome.get().supportFragmentManager.findFragmentByTag("DemoUserOptions") as DemoOptionsFragment
            tapText(sheet.requireView(), "Demo mit Vollzugang")
            val next = checkNotNull(nextStarted(welcome.get())) { "the full demo user opened nothing" }
            // The main screen is built from the intent that the demo sheet started, so that
            // intent's extras decide what the screen shows.
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
            assertEquals(5, main.get().requireViewBinding().bottomNav.menu.size())
            main.close()
        } finally {
            welcome.close()
            System.clearProperty("app.flavor")
        }
    }

    @Test
    fun linksOpenLoginRegistrationTermsFaqAndSupport() {
        val activity = Robolectric.buildActivity(EntryActivity::class.java).setup().get()
        val binding = activity.requireViewBinding()
        // Polls as in demoOpensTheMainScreen, returning the first intent, or null after 50 rounds.
        // nextStartedActivity takes the intent out of the shadow's queue, so each link below is
        // checked only against its own intent.
        fun opened(view: View): Intent? {
            tap(view)
            for (i in 1..50) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
                return shadowOf(activity).nextStartedActivity ?: continue
            }
            return null
        }

        fun opened(text: String) = opened(shownText(binding.root, text))
        assertEquals(LoginActivity::class.java.name, opened("Anmelden")?.component?.className)
        assertEquals(WebViewActivity::class.java.name, opened("Registrieren")?.component?.className)
        // The terms and FAQ links start ACTION_VIEW intents rather than one of the app's
        // activities, so only their action is compared.
        assertEquals(Intent.ACTION_VIEW, opened("Nutzungsbedingungen")?.action)
        assertEquals(Intent.ACTION_VIEW, opened("FAQ")?.action)
        assertEquals(SupportActivity::class.java.name, opened("Kontakt")?.component?.className)
    }
}
