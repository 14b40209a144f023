package ch.pelsanix.mobile.myhelsana.main

import android.os.Looper
import androidx.fragment.app.Fragment
import ch.pelsanix.mobile.myhelsana.DialogHostFragment
import ch.pelsanix.mobile.myhelsana.DialogType
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ch.pelsanix.mobile.myhelsana.main.invoices.view.InvoicesFragment2
import ch.pelsanix.mobile.myhelsana.main.messages.view.ConversationsFragment
import ch.pelsanix.mobile.myhelsana.main.more.view.MoreFragment
import ch.pelsanix.mobile.myhelsana.main.scan.view.ScanFragment2
import ch.pelsanix.mobile.myhelsana.main.overview.view.OverviewFragment
import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen: the full menu for a full-access user, tab switching, a reselected tab back at its root, and screens opened as dialogs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MainScreenTest {

    private var main: ActivityController<MainActivity>? = null

    /** The logout event is app-wide: a main screen left running would take it from the next test's. */
    @After
    fun stop() {
        main?.close()
        stopKoin()
    }

    @Test
    fun tabsSwitchAndReselectingPopsToTheRoot() {
        startDemoKoin()
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { main = it }.setup().get()
        val tabs = activity.requireViewBinding().bottomNav
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.content)
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        idle()

        assertEquals(5, tabs.menu.size())
        assertTrue(shown() is OverviewFragment)

        tabs.selectedItemId = R.id.navigation_invoices
        idle()
        assertTrue(shown() is InvoicesFragment2)

        activity.getShowFragmentEvent().value = Fragment()
        idle()
        assertTrue(shown() !is InvoicesFragment2)

        tabs.selectedItemId = R.id.navigation_invoices
        idle()
        assertTrue(shown() is InvoicesFragment2)

        tabs.selectedItemId = R.id.navigation_scan
        idle()
        assertTrue(shown() is ScanFragment2)
        tabs.selectedItemId = R.id.navigation_messages
        idle()
        assertTrue(shown() is ConversationsFragment)
        tabs.selectedItemId = R.id.navigation_more
        idle()
        assertTrue(shown() is MoreFragment)
    }

    @Test
    fun aScreenOpensInADialog() {
        startDemoKoin()
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { main = it }.setup().get()
        val screen = Fragment()

        activity.getViewModel<MainViewModel>().fragmentWithOptionsEvent.value = screen to DialogType.STANDARD_TOOLBAR
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentByTag(DialogHostFragment::class.java.name) as DialogHostFragment
        assertTrue(host.childFragmentManager.fragments.contains(screen))
    }
}
