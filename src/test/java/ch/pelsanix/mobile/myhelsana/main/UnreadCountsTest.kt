package ch.pelsanix.mobile.myhelsana.main

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.UserSessionStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen's badges (new messages, unread documents, open invoices) and its menu by access level, for the demo accounts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class UnreadCountsTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun countsComeFromTheRepositories() {
        val counts = startDemoKoin().get<UnreadCountsViewModel>()
        assertTrue(counts.fullAccess.isFullAccess)

        counts.loadNewMessagesCount()
        counts.loadUnreadDocumentsCount()
        counts.loadUnreadInvoicesCount()
        for (i in 1..50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (listOf(counts.getNewMessagesCount(), counts.getUnreadDocumentsCount(), counts.getUnreadInvoicesCount())
                    .all { it.value != null }) break
            Thread.sleep(100)
        }

        assertEquals(1, counts.getNewMessagesCount().value)
        assertEquals(2, counts.getUnreadDocumentsCount().value)
        assertEquals(1, counts.getUnreadInvoicesCount().value)
    }

    @Test
    fun aBasicAccountGetsTheBasicMenu() {
        val koin = startDemoKoin()
        koin.get<CredentialsStore>().whoami = UserSessionStore.basicDemoUser

        assertFalse(koin.get<UnreadCountsViewModel>().fullAccess.isFullAccess)
    }
}
