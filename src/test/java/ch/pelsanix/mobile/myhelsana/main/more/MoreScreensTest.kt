/*
 * Robolectric UI tests that drive MainActivity on a demo account through the More tab. openMore
 * starts Picasso, opens the full demo main screen (or the basic one when given), keeps the
 * controller in main and waits for MoreFragment. Each test then taps rows by their German label.
 * It checks either the fragment shown afterwards or the next intent the activity started, read
 * with nextStarted. The profile test also builds the delivery-preferences activity from that
 * intent and keeps it in preferences, so stop can close both controllers before clearing Koin and
 * Picasso.
 */
package ch.pelsanix.mobile.myhelsana.main.more

import android.content.Intent
import androidx.fragment.app.Fragment
import ch.pelsanix.mobile.myhelsana.helpers.AppConfigHolder
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.account.view.AccountSettingsFragment
import ch.pelsanix.mobile.myhelsana.main.account.view.BasicAccountUpgradeFragment
import android.widget.CompoundButton
import ch.pelsanix.mobile.myhelsana.main.account.view.QuaviNiaConfirmationFragment
import ch.pelsanix.mobile.myhelsana.main.views
import ch.pelsanix.mobile.myhelsana.main.account.view.QuaviNiaActivity
import ch.pelsanix.mobile.myhelsana.main.contact.view.ContactFragment
import ch.pelsanix.mobile.myhelsana.main.contracts.view.ContractsFragment
import ch.pelsanix.mobile.myhelsana.main.documents.view.DocumentsFragment
import ch.pelsanix.mobile.myhelsana.main.health.view.HealthFragment
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.view.InsuranceCardRequestEditActivity
import ch.pelsanix.mobile.myhelsana.main.more.view.MoreFragment
import ch.pelsanix.mobile.myhelsana.main.more.view.PersonOverviewFragment
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.orders.view.OrdersFragment2
import ch.pelsanix.mobile.myhelsana.main.overview.awaitScreen
import ch.pelsanix.mobile.myhelsana.main.overview.clickTab
import ch.pelsanix.mobile.myhelsana.main.overview.clickText
import ch.pelsanix.mobile.myhelsana.main.clickables
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.tapAction
import ch.pelsanix.mobile.myhelsana.main.tapOverflowItem
import ch.pelsanix.mobile.myhelsana.main.openFullDemoMainScreen
import ch.pelsanix.mobile.myhelsana.main.openDemoMainScreen
import ch.pelsanix.mobile.myhelsana.main.shownScreen
import ch.pelsanix.mobile.myhelsana.main.texts
import ch.pelsanix.mobile.myhelsana.main.overview.startPicasso
import ch.pelsanix.mobile.myhelsana.main.overview.stopPicasso
import ch.pelsanix.mobile.myhelsana.main.shared.LogoutDialogFragment
import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import ch.pelsanix.mobile.myhelsana.main.overview.withText
import ch.pelsanix.mobile.myhelsana.main.tap
import kotlin.reflect.KClass

/** The More tab: each row leads where its label says; the profile leads to the account settings and delivery preferences, a basic account's to the full version. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoreScreensTest {
    /**
     * Kept so that stop can close the activity even when an assertion fails partway through a
     * test; it stays null if openMore was never reached.
     */
    private var main: ActivityController<MainActivity>? = null
    /**
     * Set only by the profile test, once it builds the delivery-preferences activity from the
     * intent it captured.
     */
    private var preferences: ActivityController<QuaviNiaActivity>? = null

    /**
     * Runs after each test, whether it passes or fails. The child activity is closed before the
     * main one.
     */
    @After
    fun stop() {
        preferences?.close()
        main?.close()
        // Clears the global Koin context so that the next test's application can start its own.
        stopKoin()
        stopPicasso()
    }

    /**
     * The result of startPicasso is discarded: only its running before open matters. The
     * controller is stored before any tab click, so a failure while waiting for MoreFragment is
     * still cleaned up.
     */
    private fun openMore(open: () -> ActivityController<MainActivity> = ::openFullDemoMainScreen): MainActivity = startPicasso().let { open() }.also { main = it }.get().apply {
        clickTab(R.id.navigation_more)
        awaitScreen<MoreFragment>()
    }

    @Test
    fun eachRowLeadsWhereItsLabelSays() {
        val activity = openMore()
        val config = AppConfigHolder.appConfig
        // Each row label is mapped to the fragment class it must show.
        val screens: Map<String, KClass<out Fragment>> = mapOf(
            "Verträge" to ContractsFragment::class, "Gesundheit" to HealthFragment::class, "Dokumente" to DocumentsFragment::class,
            "Aufträge" to OrdersFragment2::class, "Kontakt" to ContactFragment::class)
        // Every pass selects the More tab again, because tapping a row replaces the More screen.
        for ((label, screen) in screens) {
            activity.clickTab(R.id.navigation_more)
            activity.awaitScreen<MoreFragment>().requireView().clickText(label)
            // If the wait ends without a match, the assertion below reports the label and the
            // screen actually shown.
            idleUntil { screen.isInstance(activity.shownScreen()) }
            assertTrue("$label: ${activity.shownScreen()}", screen.isInstance(activity.shownScreen()))
        }
        activity.clickTab(R.id.navigation_more)
        val more = activity.awaitScreen<MoreFragment>()
        // These rows open outside pages. Each must fire ACTION_VIEW with the configured URL's
        // stringValue as data, and comparing the action and data as one pair covers both in a
        // single assertion.
        val pages = mapOf("Leistungserbringer" to config.lerbUrl, "FAQ" to config.faqURL,
            "Nutzungsbedingungen" to config.termsURL, "Impressum" to config.imprintURL)
        // The same MoreFragment view is reused here without a tab click, since each tap only
        // starts an intent.
        for ((label, page) in pages) {
            more.requireView().clickText(label)
            val intent = nextStarted(activity)!!
            assertEquals(label, Intent.ACTION_VIEW to page.stringValue, intent.action to intent.dataString)
        }
        more.requireView().clickText("Versichertenkarte bestellen")
        // Card ordering opens a separate activity, identified by the started component's class
        // name.
        assertEquals(InsuranceCardRequestEditActivity::class.java.name, nextStarted(activity)!!.component!!.className)

        // the logout sits in the bar's overflow menu
        tapOverflowItem(activity.findViewById<android.view.View>(R.id.toolbar)!!, "Abmelden")
        // This only checks that the logout dialog was added; logging out itself isn't exercised.
        assertTrue(activity.supportFragmentManager.fragments.any { it is LogoutDialogFragment })
    }

    @Test
    fun profileLeadsToSettingsAndDeliveryPreferences() {
        val activity = openMore()
        // the profile row stays once the person has loaded
        val more = activity.awaitScreen<MoreFragment>().requireView()
        // The profile row is filled in only after the person loads, so the test waits for the demo
        // name before tapping it.
        idleUntil { more.withText("Anna Muster") != null }
        tapText(more, "Anna Muster")
        val profile = activity.awaitScreen<PersonOverviewFragment>()
        // the access data's heading and notes and the app's version, each shown
        for (text in listOf("Zugangsdaten", "Ihre E-Mail-Adresse ändern Sie in den Einstellungen.",
                "Ihr Passwort ändern Sie in den Einstellungen.", "Version 2.9.3 (1217)")) shownText(profile.requireView(), text)
        // a full account gets its role profile, and no upgrade
        shownText(profile.requireView(), "Profil")
        // A full account shows the role profile and no upgrade offer; the basic-account test below
        // checks the opposite.
        assertFalse(profile.requireView().texts().contains("Vollversion freischalten"))
        // The profile's value view is the way into the account settings.
        tap(profile.binding.valueView)
        val settings = activity.awaitScreen<AccountSettingsFragment>().requireView()
        // Settings shows the demo's e-mail and phone number, plus the same version string as the
        // profile.
        assertTrue(settings.texts().containsAll(listOf("email@demo.example", "+41790000000", "Version 2.9.3 (1217)")))
        // each row under its label, the delivery preferences opened by a tap on theirs
        for (label in listOf("Einstellungen", "E-Mail", "Passwort", "Mobilnummer für den SMS-Code", "Zustellwünsche")) shownText(settings, label)
        // each row's arrow shows on the white screen
        for (arrow in listOf(R.id.imgEditEmail, R.id.imgEditPassword, R.id.imgEditMtanPhoneNumber, R.id.imgEditKanalwahl))
            // drawsOnWhite is checked for each edit arrow's view.
            assertTrue(ch.pelsanix.mobile.myhelsana.main.drawsOnWhite(settings.findViewById(arrow)!!))
        // This row starts QuaviNiaActivity rather than switching fragments, so the intent is
        // captured here.
        tapText(settings, "Dokumente per Brief")
        val intent = nextStarted(activity)!!
        assertEquals(QuaviNiaActivity::class.java.name, intent.component?.className)

        // A started activity isn't launched by itself under Robolectric, so the captured intent is
        // replayed through buildActivity. setup() runs it through create, start and resume.
        val delivery = Robolectric.buildActivity(QuaviNiaActivity::class.java, intent).setup().also { preferences = it }.get()
        shownText(delivery.window.decorView, "Wählen Sie, welche Dokumente Sie per Brief erhalten möchten.")
        // Only visible compound buttons are kept, so that their indices match the rows the user
        // sees.
        val boxes = views(delivery.window.decorView).filterIsInstance<CompoundButton>().filter { it.isShown }
        // The preferences load asynchronously, and a first checked box marks the loaded state.
        idleUntil { boxes.any { it.isChecked } }
        // The demo's stored choices are checked for Police and Prämienrechnung, and unchecked for
        // the other two.
        assertEquals(listOf("Police" to true, "Steuerauszug" to false, "Prämienrechnung" to true, "Leistungsabrechnung" to false),
            boxes.map { it.text.toString() to it.isChecked })
        // boxes[1] is Steuerauszug, which changes from unchecked to checked.
        tap(boxes[1])
        // The toolbar's check action saves the choices, and a confirmation fragment is expected to
        // replace the content.
        tapAction(delivery.findViewById(R.id.toolbar)!!, R.id.check)
        idleUntil { delivery.supportFragmentManager.findFragmentById(R.id.content) is QuaviNiaConfirmationFragment }
        val confirmation = delivery.supportFragmentManager.findFragmentById(R.id.content) as QuaviNiaConfirmationFragment
        shownText(confirmation.requireView(), "Ihre Zustellwünsche wurden gespeichert.")
    }

    @Test
    fun aBasicAccountsProfileOffersTheFullVersionInsteadOfTheRoleProfile() {
        // Passing openDemoMainScreen opens the basic demo account instead of the full one.
        val activity = openMore(::openDemoMainScreen)
        // A basic account's profile row is reached through the "Mein Profil" label.
        tapText(activity.awaitScreen<MoreFragment>().requireView(), "Mein Profil")
        val profile = activity.awaitScreen<PersonOverviewFragment>().requireView()
        // No role profile heading is shown for a basic account.
        assertFalse(profile.texts().contains("Profil"))
        tapText(profile, "Vollversion freischalten")
        activity.awaitScreen<BasicAccountUpgradeFragment>()
    }
}
