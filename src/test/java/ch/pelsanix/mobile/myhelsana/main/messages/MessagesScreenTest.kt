package ch.pelsanix.mobile.myhelsana.main.messages

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.clickMenuItem
import ch.pelsanix.mobile.myhelsana.main.firstOf
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.jaldato.view.JaldaToActivity
import ch.pelsanix.mobile.myhelsana.main.lists
import ch.pelsanix.mobile.myhelsana.main.messages.view.ConversationFragment
import ch.pelsanix.mobile.myhelsana.main.messages.view.ConversationsFragment
import ch.pelsanix.mobile.myhelsana.main.messages.view.MessageActivity
import ch.pelsanix.mobile.myhelsana.main.messages.view.MessageConfirmationFragment
import ch.pelsanix.mobile.myhelsana.main.messages.view.NewMessageFragment
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.ConversationModel
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.SortMode
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.openFullDemoMainScreen
import ch.pelsanix.mobile.myhelsana.main.openTab
import ch.pelsanix.mobile.myhelsana.main.pickInPopup
import ch.pelsanix.mobile.myhelsana.main.rowAt
import ch.pelsanix.mobile.myhelsana.main.shownScreen
import ch.pelsanix.mobile.myhelsana.main.views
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The Messages tab from the app's start: the conversations, one conversation, and writing a message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MessagesScreenTest {

    private var main: ActivityController<MainActivity>? = null
    private var compose: ActivityController<MessageActivity>? = null

    @After
    fun stop() {
        compose?.close()
        main?.close()
        stopKoin()
    }

    private fun openConversations(): Pair<MainActivity, ConversationsFragment> {
        val activity = openFullDemoMainScreen().also { main = it }.get()
        val screen = activity.openTab(R.id.navigation_messages) as ConversationsFragment
        idleUntil { (screen.viewModel.messageList.value?.size ?: 0) > 1 }
        return activity to screen
    }

    private fun ConversationsFragment.shownIds() =
        viewModel.messageList.value!!.filterIsInstance<ConversationModel>().map { it.conversation.dto.conversationId }

    private fun ConversationsFragment.rowOf(id: String): ViewGroup {
        val items = viewModel.messageList.value!!
        val list = lists(requireView()).first { it.adapter?.itemCount == items.size }
        return list.rowAt(items.indexOfFirst { it is ConversationModel && it.conversation.dto.conversationId == id })!! as ViewGroup
    }

    /** The swipe actions behind a row: mark read, then reply. */
    private fun swipeActions(row: ViewGroup) = (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<TextView>()

    @Test
    fun conversationsSortSwipeToMarkReadOrReplyAndPlusWritesANewOne() {
        val (activity, screen) = openConversations()
        assertEquals(listOf("c1", "c2"), screen.shownIds())
        val list = lists(screen.requireView()).first { it.adapter?.itemCount == screen.viewModel.messageList.value!!.size }
        list.rowAt(0)!!.performClick()
        pickInPopup(SortMode.values().indexOf(SortMode.OLDEST))
        assertEquals(listOf("c2", "c1"), screen.shownIds())

        val c1 = screen.viewModel.messageList.value!!.filterIsInstance<ConversationModel>().single { it.conversation.dto.conversationId == "c1" }.conversation
        assertTrue(c1.dto.hasNewMessage)
        assertTrue(views(screen.rowOf("c1")).any { (it as? TextView)?.text?.toString() == "Frage zur Prämienrechnung" })
        swipeActions(screen.rowOf("c1"))[0].performClick()
        idleUntil { !c1.dto.hasNewMessage }
        assertFalse(c1.dto.hasNewMessage)

        swipeActions(screen.rowOf("c1"))[1].performClick()
        val reply = nextStarted(activity)!!
        assertEquals(MessageActivity::class.java.name, reply.component!!.className)
        assertEquals(c1.subject, reply.getStringExtra("conversationId"))

        clickMenuItem(activity.findViewById<Toolbar>(R.id.toolbar)!!, R.id.new_message)
        val new = nextStarted(activity)!!
        assertEquals(MessageActivity::class.java.name, new.component!!.className)
        assertNull(new.getStringExtra("conversationId"))
    }

    @Test
    fun aConversationShowsItsMessagesOpensAnAttachmentRepliesAndAMailingLinkOpensTheWaiver() {
        val (activity, screen) = openConversations()
        firstOf<RelativeLayout>(screen.rowOf("c2"))!!.performClick()
        val conversation = activity.shownScreen() as ConversationFragment
        idleUntil { conversation.viewModel.messages.value?.messageModels?.firstOrNull()?.links?.value?.isNotEmpty() == true }
        val messages = conversation.requireViewBinding().messageList
        val attachments = lists(messages.rowAt(1)!!).single()
        checkNotNull(views(attachments.rowAt(0)!!).firstOrNull { it.hasOnClickListeners() }) { "attachment without click" }.performClick()
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity)!!.action)

        clickMenuItem(activity.findViewById<Toolbar>(R.id.toolbar)!!, R.id.message_reply)
        assertEquals("c2", nextStarted(activity)!!.getStringExtra("conversationId"))

        activity.onBackPressed()
        idle()
        firstOf<RelativeLayout>(screen.rowOf("c1"))!!.performClick()
        val mailing = activity.shownScreen() as ConversationFragment
        idleUntil { mailing.viewModel.messages.value != null }
        val rows = mailing.requireViewBinding().messageList.let { list -> (1 until list.adapter!!.itemCount).map { list.rowAt(it)!! } }
        val texts = rows.flatMap { views(it) }.filterIsInstance<TextView>().map { it.text }
        // Newest first: the insurer's reply shows no initials, the customer's own message hers.
        assertEquals(listOf(false, true), rows.map { row -> views(row).any { (it as? TextView)?.text?.toString() == "AM" } })
        val text = checkNotNull(texts.singleOrNull { it is Spanned && it.getSpans(0, it.length, ClickableSpan::class.java).isNotEmpty() }) { "no link in $texts" } as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single { it !is URLSpan }.onClick(mailing.requireView())
        assertEquals(JaldaToActivity::class.java.name, nextStarted(activity)!!.component!!.className)
    }

    @Test
    fun aNewMessageRefusesAnEmptyTextAndShowsTheConfirmationWhenSent() {
        val (activity, _) = openConversations()
        clickMenuItem(activity.findViewById<Toolbar>(R.id.toolbar)!!, R.id.new_message)
        val messageScreen = Robolectric.buildActivity(MessageActivity::class.java, nextStarted(activity)).also { compose = it }.setup().get()
        idle()
        val form = messageScreen.supportFragmentManager.findFragmentById(R.id.content) as NewMessageFragment
        val binding = form.requireViewBinding()
        binding.sortSpinner.setSelection(1)
        idleUntil { form.viewModel.subject.value != null }
        assertEquals(messageScreen.getString(R.string.conversation_new_type_complaint), form.viewModel.subject.value)
        val send = messageScreen.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.send_message)

        firstOf<EditText>(binding.messageInput)!!.setText("")
        idle()
        assertFalse(send.isEnabled)

        firstOf<EditText>(binding.messageInput)!!.setText("Guten Tag")
        idle()
        assertTrue(send.isEnabled)
        clickMenuItem(messageScreen.findViewById<Toolbar>(R.id.toolbar)!!, R.id.send_message)
        idleUntil { messageScreen.supportFragmentManager.findFragmentById(R.id.content) is MessageConfirmationFragment }
        assertTrue(messageScreen.supportFragmentManager.findFragmentById(R.id.content) is MessageConfirmationFragment)
    }
}
