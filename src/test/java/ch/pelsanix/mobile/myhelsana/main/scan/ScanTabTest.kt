/*
 * Exercises the main screen's Scan tab under Robolectric, starting from the demo main screen and
 * tapping the tab. The tests reach into the tab through scanTab() for its binding and view model,
 * and through dialogScreen() for whatever the DialogHostFragment shows on top. rows() returns the
 * list once it holds its three children: the sort header and two orders. AppPreferences decide
 * whether the welcome shows, so two tests clear isScanWelcomeTutorialInitial before opening the
 * tab, while the third goes through the welcome. The main activity's controller is kept in main
 * and closed after each test, with Koin stopped.
 */
package ch.pelsanix.mobile.myhelsana.main.scan

import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.pickInPopup
import ch.pelsanix.mobile.myhelsana.main.swipe
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.mobile.myhelsana.main.views
import ch.pelsanix.mobile.myhelsana.main.tapAction
import ch.pelsanix.mobile.myhelsana.main.tapNavigation
import ch.pelsanix.mobile.myhelsana.main.tapText
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.pelsanix.mobile.myhelsana.DialogHostFragment
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.UserSessionStore
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.openDemoMainScreen
import ch.pelsanix.mobile.myhelsana.main.orders.view.OrderDetailFragment
import ch.pelsanix.mobile.myhelsana.main.scan.view.LicenseExpiredDialogFragment
import ch.pelsanix.mobile.myhelsana.main.scan.view.ScanFragment2
import ch.pelsanix.mobile.myhelsana.main.scan.view.WelcomeTutorialFragment
import ch.pelsanix.myPelsanix.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The Scan tab from the app's start: its orders, sort, tap, refresh and year filter; the welcome, the options sheet and the licence notice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ScanTabTest {
    /**
     * Null until openScanTab() runs; stop() closes it only if it is set.
     */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        main?.close()
        stopKoin()
    }

    /** The main screen from the app's start, then its Scan tab (as the full demo user, whose rows offer the conversation). */
    private fun openScanTab(): MainActivity {
        val activity = openDemoMainScreen().also { main = it }.get()
        // Set after the demo main screen is up but before the tab is tapped, so the tab opens with
        // this user in the credentials store.
        GlobalContext.get().get<CredentialsStore>().whoami = UserSessionStore.demoUser
        tap(activity.findViewById<View>(R.id.navigation_scan)!!)
        idle()
        return activity
    }

    /**
     * The cast fails unless R.id.content holds the Scan tab, so this works only after
     * openScanTab().
     */
    private fun MainActivity.scanTab() = supportFragmentManager.findFragmentById(R.id.content) as ScanFragment2

    /**
     * The host fragment is tagged with its class name, and its last child is the screen on top.
     * The result is null when no host exists or the host holds nothing.
     */
    private fun MainActivity.dialogScreen(): Fragment? =
        (supportFragmentManager.findFragmentByTag(DialogHostFragment::class.java.name) as DialogHostFragment?)
            ?.childFragmentManager?.fragments?.lastOrNull()

    private fun MainActivity.rows(): List<View> {
        val list = scanTab().binding.recyclerView
        // The header sits at index 0 and the orders follow; the sort check below drops the first
        // display item so that it compares only what follows the header.
        idleUntil { list.childCount == 3 }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun theTabListsTheUploadsSortsOpensRefreshesAndFiltersByYear() {
        // Turning the welcome off before the tab opens keeps the dialog host empty, so the rows
        // and dialogScreen() see only the tab's own screens.
        GlobalContext.get().get<AppPreferences>().isScanWelcomeTutorialInitial = false
        val activity = openScanTab()
        val rows = activity.rows()
        assertEquals(3, rows.size)

        // The header opens the sort popup; choosing "oldest" turns the order round.
        val before = activity.scanTab().viewModel.displayItems.value!!.drop(1)
        // The header's first child opens the popup, and pickInPopup(1) chooses its second entry.
        tap((rows[0] as ViewGroup).getChildAt(0))
        pickInPopup(1)
        // With two orders, reversing the list is the same as swapping them, so this shows the
        // order flipped.
        assertEquals(before.reversed(), activity.scanTab().viewModel.displayItems.value!!.drop(1))

        // A tap opens the order, its swipe action the conversation about it.
        fun clickables(v: View): List<View> = listOf(v).filter { it.hasOnClickListeners() } +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { clickables(g.getChildAt(it)) } } ?: emptyList())
        // clickables collects every view with a click listener, depth first and parent before
        // child; the first one that isn't a TextView is used as the row's tap target.
        tap(clickables(activity.rows()[1]).first { it !is TextView })
        assertTrue(activity.dialogScreen() is OrderDetailFragment)
        // Back closes the order detail so the list is on top again for the swipe.
        activity.onBackPressed()
        idle()
        // Swiping the same target by -600 reveals the row's actions, among them the question
        // action tapped next.
        swipe(clickables(activity.rows()[1]).first { it !is TextView }, -600f)
        tapText(activity.rows()[1], activity.getString(R.string.swipe_action_question))
        // Only checks that some activity was started; its kind is not asserted.
        assertNotNull(nextStarted(activity))

        // Pulling the list reloads it.
        val swipe = activity.scanTab().binding.swipeRefresh
        // Calling the listener directly skips the pull gesture, which would set isRefreshing
        // itself, so the flag is set by hand. The listener is read from SwipeRefreshLayout's
        // private mListener field.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The reload must clear the flag when it ends, and idleUntil runs the looper until it
        // does.
        idleUntil { !swipe.isRefreshing }
        assertFalse(swipe.isRefreshing)

        // The year filter: closing it changes nothing, applying the checked year counts one filter.
        fun openFilter(): Toolbar {
            // The filter item may have no action view. In that case its toolbar item view is found
            // as the one whose itemData is this menu item.
            tap(activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.filter).let { it.actionView ?: views(activity.findViewById<Toolbar>(R.id.toolbar)!!).first { v -> (v as? androidx.appcompat.view.menu.MenuView.ItemView)?.itemData == it } })
            val dialog = (activity.supportFragmentManager.findFragmentByTag("SCAN_FILTER_DIALOG") as DialogFragment).requireView()
            // Each opening ticks the single checkbox labelled 2026; single() fails if that year is
            // missing or shown twice.
            tap(ArrayList<View>().also { dialog.findViewsWithText(it, "2026", View.FIND_VIEWS_WITH_TEXT) }.single() as CheckBox)
            return dialog.findViewById<Toolbar>(R.id.toolbar)!!
        }
        // Closing with the navigation icon applies nothing, so filterCount stays null rather than
        // 0.
        tapNavigation(openFilter())
        idle()
        assertEquals(null, activity.scanTab().viewModel.filterCount.value)
        // Applying with the check counts the one ticked year.
        tapAction(openFilter(), R.id.check)
        idle()
        assertEquals(1, activity.scanTab().viewModel.filterCount.value)
        // Both orders stay listed after filtering, next to the header.
        assertEquals(3, activity.rows().size)
    }

    @Test
    fun theUploadsShowInsteadOfTheEmptyText() {
        GlobalContext.get().get<AppPreferences>().isScanWelcomeTutorialInitial = false
        val activity = openScanTab()
        // Waits for emptyState to turn non-null, which shows the load has settled; only then is
        // the list's visibility checked.
        idleUntil { activity.scanTab().viewModel.emptyState.value != null }
        assertTrue(activity.scanTab().binding.recyclerView.isShown)
    }

    @Test
    fun theWelcomeOptionsAndLicenceNotice() {
        // The welcome flag is left as the app sets it, so the first visit shows the welcome.
        val activity = openScanTab()

        // The first visit shows the welcome; "don't show again" and its button close it for good.
        val welcome = activity.dialogScreen() as WelcomeTutorialFragment
        val welcomeViews = welcome.binding
        // Ticking don't-show-again before pressing the action button is what turns
        // isScanWelcomeTutorial off.
        tap(welcomeViews.checkBox)
        tap(welcomeViews.actionButton)
        idle()
        assertTrue(activity.dialogScreen() == null)
        assertFalse(GlobalContext.get().get<AppPreferences>().isScanWelcomeTutorial)
        // The next session (which marks the welcome due again) finds it turned off.
        GlobalContext.get().get<AppPreferences>().isScanWelcomeTutorialInitial = true
        tap(activity.findViewById<View>(R.id.navigation_home)!!)
        tap(activity.findViewById<View>(R.id.navigation_scan)!!)
        idle()
        assertTrue(activity.dialogScreen() == null)

        // The add button opens the options sheet; scanning meets the refused licence, whose notice shows.
        activity.findViewById<ViewGroup>(R.id.coordinatorLayout)!!.let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<FloatingActionButton>().single().let { tap(it) }
        }
        idle()
        // The options sheet is a DialogFragment tagged ScanOptions.
        val sheet = activity.supportFragmentManager.findFragmentByTag("ScanOptions") as DialogFragment
        tap(sheet.requireView().findViewById<View>(R.id.scanDocument)!!)
        idle()
        // Scanning is refused by the licence in this setup, so the licence notice fragment is
        // added under its tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("licenseExpiredDialog") is LicenseExpiredDialogFragment)
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        idle()
        // The positive button must start an activity that opens the store's market details for the
        // app's package.
        assertEquals("market://details?id=ch.pelsanix.myPelsanix", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }
}
