package ch.pelsanix.mobile.myhelsana.main.messages.viewmodel

import app.loadingstate.LoadingState
import ch.pelsanix.mobile.myhelsana.data.conversation.enumeration.ConversationType
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepository
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.messages.view.MessageActivity
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A conversation's messages, writing a message, and the "ask about" intent, on the demo data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MessagesDemoTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun conversationShowsItsMessages() {
        val model = startDemoKoin().get<MessagesViewModel>()
        model.loadConversationMessages("c1")
        idleUntil { model.viewState.value != LoadingState.Loading }

        assertEquals(LoadingState.Hidden, model.viewState.value)
        assertEquals("c1", model.messages.value!!.conversation.subject)
        assertTrue(model.messages.value!!.messageModels.isNotEmpty())
    }

    @Test
    fun anEmptyTextIsRefusedAndASentMessageAsksForReload() {
        val model = startDemoKoin().get<MessageComposeViewModel>()
        var reloads = 0
        model.conversationReloadEvent.observeForever { reloads++ }
        model.setTypeAndSubject(ConversationType.GENERAL, "Frage")

        model.message.set("")
        model.sendMessage()
        assertTrue(model.alert.value is AlertBar.AlertState.Alert)
        assertEquals(0, reloads)

        model.message.set("Guten Tag")
        model.sendMessage()
        idleUntil { reloads > 0 }
        assertEquals(1, reloads)
        assertEquals(false, model.isSending.value)
    }

    @Test
    fun askingAboutAnOrderOpensTheMessageScreenWithItsSubject() {
        val koin = startDemoKoin()
        val order = (koin.get<OrderRepository>().getOrders().blockingFirst() as RxResult.Next).value.first()
        val intent = MessageIntentFactory.createOrderIntent(RuntimeEnvironment.getApplication(), order)

        assertEquals(MessageActivity::class.java.name, intent.component!!.className)
        assertEquals(ConversationType.DOCUMENT.name, intent.getStringExtra("conversationType"))
        assertTrue(intent.getStringExtra("conversationSubject")!!.contains(order.ebId))
    }
}
