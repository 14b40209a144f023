/*
 * Each test opens the main screen through openDemoMainScreen or openFullDemoMainScreen and keeps
 * its controller in main. It then taps tabs, rows, toolbar items and dialogs, and checks which
 * fragment R.id.content holds, the toolbar title, and the bottom navigation's items and badges.
 * stop() closes the activity before tearing down the app-wide graph.
 */
package ch.pelsanix.mobile.myhelsana.main

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.databinding.EntryBinding2
import app.databinding.MoreBinding
import ch.pelsanix.mobile.myhelsana.DialogHostFragment
import ch.pelsanix.mobile.myhelsana.entry.view.DemoOptionsFragment
import ch.pelsanix.mobile.myhelsana.entry.view.EntryActivity
import ch.pelsanix.mobile.myhelsana.main.invoices.view.InvoicesFragment2
import ch.pelsanix.mobile.myhelsana.main.messages.view.ConversationsFragment
import ch.pelsanix.mobile.myhelsana.main.more.view.MoreFragment
import ch.pelsanix.mobile.myhelsana.main.overview.view.OverviewFragment
import ch.pelsanix.mobile.myhelsana.main.scan.view.ScanFragment2
import ch.pelsanix.mobile.myhelsana.main.scan.view.WelcomeTutorialFragment
import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen from the app's start: its tabs and menu by access level, navigation in a tab, badges, screens as dialogs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MainScreenTest {

    /**
     * Set right after opening, so stop() can close the screen even when an assertion fails; it
     * stays null when opening itself failed.
     */
    private var main: ActivityController<MainActivity>? = null

    /** The logout event is app-wide: a main screen left running would take it from the next test's. */
    @After
    fun stop() {
        main?.close()
        stopKoin()
    }

    /**
     * Null when no fragment is in R.id.content, which makes the is-checks below false.
     */
    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.content)
    /**
     * Taps the item view of tab [id]; the !! throws when the menu has no such tab, as with a basic
     * account's invoices tab.
     */
    private fun MainActivity.clickTab(id: Int) = tap(requireViewBinding().bottomNav.findViewById<View>(id)!!)

    @Test
    fun tabsSwitchReselectingPopsToTheRootAndBackAtTheRootLeaves() {
        val activity = openFullDemoMainScreen().also { main = it }.get()
        // The full demo user gets five tabs, against three for the basic one below.
        assertEquals(5, activity.requireViewBinding().bottomNav.menu.size())
        assertTrue(activity.shown() is OverviewFragment)
        val bar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        shownText(bar, activity.getString(R.string.app_name))
        activity.clickTab(R.id.navigation_invoices)
        assertTrue(activity.shown() is InvoicesFragment2)
        shownText(bar, "Zahlungen")
        activity.clickTab(R.id.navigation_messages)
        assertTrue(activity.shown() is ConversationsFragment)
        activity.clickTab(R.id.navigation_more)
        assertTrue(activity.shown() is MoreFragment)

        // Opens the screen behind More's profile row, found through More's data binding; it throws
        // if the view carries no MoreBinding.
        fun openContracts() = tap(DataBindingUtil.getBinding<MoreBinding>(activity.shown()!!.requireView())!!.profileRow.root)
        openContracts()
        assertFalse(activity.shown() is MoreFragment)
        // Back pops the screen opened inside the More tab, returning to More itself.
        activity.onBackPressed()
        idle()
        assertTrue(activity.shown() is MoreFragment)
        openContracts()
        // Reselecting the current tab while a screen is pushed pops straight back to that tab's
        // root.
        activity.clickTab(R.id.navigation_more)
        assertTrue(activity.shown() is MoreFragment)
        // Back at a tab's root moves the task to the background instead of popping anything.
        activity.onBackPressed()
        assertTrue(shadowOf(activity).isTaskMovedToBack)

        activity.clickTab(R.id.navigation_scan)
        assertTrue(activity.shown() is ScanFragment2)
    }

    @Test
    fun aScreenShownAgainPutsItsTitleBackOnTheBar() {
        val activity = openFullDemoMainScreen().also { main = it }.get()
        val bar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        val tabs = activity.requireViewBinding().bottomNav
        tapText(tabs, activity.getString(R.string.navigation_more_title))
        shownText(bar, activity.getString(R.string.general_tab_more_title))
        tapText(tabs, activity.getString(R.string.navigation_home_title))
        shownText(bar, activity.getString(R.string.app_name))
        tapText(tabs, activity.getString(R.string.navigation_more_title))
        shownText(bar, activity.getString(R.string.general_tab_more_title))
        // and a screen shown again by going back from one opened over it
        tap(DataBindingUtil.getBinding<MoreBinding>(activity.shown()!!.requireView())!!.profileRow.root)
        // The toolbar's navigation button goes back to More, which must then restore More's title.
        tapNavigation(bar)
        shownText(bar, activity.getString(R.string.general_tab_more_title))
    }

    @Test
    fun aBasicAccountGetsTheBasicMenu() {
        // In the prod flavour Demo signs in as the basic demo user.
        val menu = openDemoMainScreen().also { main = it }.get().requireViewBinding().bottomNav.menu
        // The item ids in menu order must be exactly Home, Scan and More.
        assertEquals(listOf(R.id.navigation_home, R.id.navigation_scan, R.id.navigation_more), (0 until menu.size()).map { menu.getItem(it).itemId })
    }

    @Test
    fun badgesShowNewMessagesOpenInvoicesAndUnreadDocuments() {
        val tabs = openFullDemoMainScreen().also { main = it }.get().requireViewBinding().bottomNav
        fun badge(tab: Int) = tabs.getBadge(tab)?.number
        val badged = listOf(R.id.navigation_messages, R.id.navigation_invoices, R.id.navigation_more)
        // Badges appear only once the demo data has loaded, so the looper runs until all three
        // tabs have one, for at most ten seconds; after that, nulls fail the assertion below.
        idleUntil { badged.all { badge(it) != null } }

        // The expected counts are in the order messages, invoices, more.
        assertEquals(listOf(1, 1, 2), badged.map(::badge))
    }

    @Test
    fun theScanTutorialOpensInADialogAndAgainFromTheScanInfo() {
        val activity = openDemoMainScreen().also { main = it }.get()
        // The host is found by its class name used as tag, and is null once its dialog is
        // dismissed.
        fun tutorialHost() = activity.supportFragmentManager.findFragmentByTag(DialogHostFragment::class.java.name) as DialogHostFragment?
        activity.clickTab(R.id.navigation_scan)
        // The first visit shows the tutorial; back closes it.
        assertTrue(tutorialHost()!!.childFragmentManager.fragments.any { it is WelcomeTutorialFragment })
        // Back on the host's dialog closes it; idle runs the pending fragment removal before the
        // null check.
        tutorialHost()!!.requireDialog().onBackPressed()
        idle()
        assertNull(tutorialHost())

        // The Info item in the toolbar's overflow menu opens the same tutorial host again.
        tapOverflowItem(activity.findViewById<Toolbar>(R.id.toolbar)!!, "Info")
        idle()
        assertTrue(tutorialHost()!!.childFragmentManager.fragments.any { it is WelcomeTutorialFragment })
    }
}
