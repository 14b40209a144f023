package ch.pelsanix.mobile.myhelsana.main.messages.viewmodel

import android.os.Looper
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import app.di2.ConversationViewModelCreator
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Messages tab's list model, built as the app's Koin graph builds it, loads the demo conversations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ConversationListDemoTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun demoConversationsLoadSortedWithTheHeaderFirst() {
        val koin = startDemoKoin()
        val model = ConversationViewModelCreator.instance(koin.scopeRegistry.rootScope, parametersOf())
        val items = mutableListOf<List<Any>>()
        model.messageList.observeForever { items.add(it) }

        model.onStart()
        val deadline = System.currentTimeMillis() + 10_000
        while (items.isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        model.changeSortMode(SortMode.OLDEST)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(model.sortHeader, items.first().first())
        assertEquals(listOf("c1", "c2"), items.first().drop(1).map { (it as ConversationModel).conversation.dto.conversationId })
        assertEquals(listOf("c2", "c1"), items.last().drop(1).map { (it as ConversationModel).conversation.dto.conversationId })
    }
}
