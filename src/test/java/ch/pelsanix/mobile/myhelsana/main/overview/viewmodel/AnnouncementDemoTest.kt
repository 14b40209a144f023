package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import android.os.Looper
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import ch.pelsanix.mobile.myhelsana.StackedLiveData
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home's announcements in demo mode: the teasers and the banner, which stays away once dismissed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AnnouncementDemoTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun demoBannerShowsUntilDismissedAndTeasersLoad() {
        val koin = startDemoKoin()
        val model = AnnouncementViewModel(koin.get(), koin.get(), koin.get(), StackedLiveData())
        val states = mutableListOf<AlertBar.AlertState>()
        model.alertBar.observeForever { states.add(it) }

        model.loadAnnouncements()
        val deadline = System.currentTimeMillis() + 10_000
        while (model.teasers.value == null && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("a1"), model.teasers.value!!.map { it.getTeaser().announcementId })
        assertTrue(states.last() is AlertBar.AlertState.Alert)
        model.dismissBanner()
        assertEquals(AlertBar.AlertState.Hidden, states.last())
    }
}
