/*
 * Robolectric tests open the demo main screen on the Messages tab and work through its
 * conversation list, a single conversation and the new-message form. openConversations keeps the
 * main activity controller in `main`, and the form test keeps the MessageActivity it builds in
 * `compose`, so the @After method can close both before stopping Koin. Rows are found by the
 * conversation id in the view model's list: the index is mapped onto the on-screen list whose
 * adapter count matches. Activities that taps start are caught with nextStarted and inspected, not
 * shown. The one exception is the form, which is built from the caught intent. File picks are
 * answered by handing a result back to the activity.
 */
package ch.pelsanix.mobile.myhelsana.main.messages

import ch.pelsanix.mobile.myhelsana.main.pickedFile
import ch.pelsanix.mobile.myhelsana.main.registerPickedFiles
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.tapAction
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
import ch.pelsanix.mobile.myhelsana.main.pickInSpinner
import ch.pelsanix.mobile.myhelsana.main.rowAt
import ch.pelsanix.mobile.myhelsana.main.shownRow
import ch.pelsanix.mobile.myhelsana.main.shownRows
import ch.pelsanix.mobile.myhelsana.main.takeOffFile
import ch.pelsanix.mobile.myhelsana.main.swipe
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.texts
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
import java.io.RandomAccessFile
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Messages tab from the app's start: the conversations, one conversation, and writing a message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MessagesScreenTest {

    /**
     * Null until openConversations opens the main screen.
     */
    private var main: ActivityController<MainActivity>? = null
    /**
     * Set only when a test builds MessageActivity itself.
     */
    private var compose: ActivityController<MessageActivity>? = null

    @After
    fun stop() {
        // The message activity is closed first and Koin is stopped last, so each test's
        // application starts with a fresh Koin context.
        compose?.close()
        main?.close()
        stopKoin()
    }

    private fun openConversations(): Pair<MainActivity, ConversationsFragment> {
        val activity = openFullDemoMainScreen().also { main = it }.get()
        val screen = activity.openTab(R.id.navigation_messages) as ConversationsFragment
        // The list holds a header entry too, so more than one entry means at least one
        // conversation has arrived.
        idleUntil { (screen.viewModel.messageList.value?.size ?: 0) > 1 }
        return activity to screen
    }

    private fun ConversationsFragment.shownIds() =
        viewModel.messageList.value!!.filterIsInstance<ConversationModel>().map { it.conversation.dto.conversationId }

    /**
     * Maps the conversation's index in messageList onto the on-screen list with the same item
     * count.
     */
    private fun ConversationsFragment.rowOf(id: String): ViewGroup {
        val items = viewModel.messageList.value!!
        val list = lists(requireView()).first { it.adapter?.itemCount == items.size }
        return list.shownRow(items.indexOfFirst { it is ConversationModel && it.conversation.dto.conversationId == id }) as ViewGroup
    }

    /** The row's first text (its date), which a user taps to open the conversation. */
    private fun ConversationsFragment.tapRow(id: String) = rowOf(id).let { row -> tapText(row, row.texts().first { it.isNotBlank() }) }

    /** A finger's tap on [words] in [view]'s text: down and up on the place where the text lays them out. */
    private fun tapOn(view: TextView, words: String) {
        // +1 puts the offset inside the word rather than on its first character's edge. If the
        // words are absent, indexOf gives -1 and the offset falls to 0.
        val at = view.text.indexOf(words) + 1
        val line = view.layout.getLineForOffset(at)
        // Layout positions lack the view's padding; adding totalPaddingLeft turns them into view
        // coordinates.
        val x = view.layout.getPrimaryHorizontal(at) + view.totalPaddingLeft
        // Takes the vertical middle of the line that holds the offset, shifted by the top padding.
        val y = (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f + view.totalPaddingTop
        // Sends a down and an up at the same point, which together make one tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    /** Slides the row left and taps its swipe action [action] (mark read or reply). */
    private fun ConversationsFragment.swipeAndTap(id: String, action: Int) {
        // The row is looked up again before the tap because sliding it open can rebind it.
        swipe(rowOf(id).getChildAt(0), -600f)
        tapText(rowOf(id), getString(action))
    }

    /**
     * Checks four things: conversations default to c1, c2 and reverse under the oldest-first sort;
     * the mark-read action clears c1's new flag; the reply action starts MessageActivity for c1;
     * and the toolbar's new-message action starts it with no conversation id.
     */
    @Test
    fun conversationsSortSwipeToMarkReadOrReplyAndPlusWritesANewOne() {
        val (activity, screen) = openConversations()
        assertEquals(listOf("c1", "c2"), screen.shownIds())
        val list = lists(screen.requireView()).first { it.adapter?.itemCount == screen.viewModel.messageList.value!!.size }
        // Row 0 is the header whose tap opens the sort popup.
        tap(list.shownRow(0))
        pickInPopup(SortMode.values().indexOf(SortMode.OLDEST))
        assertEquals(listOf("c2", "c1"), screen.shownIds())

        val c1 = screen.viewModel.messageList.value!!.filterIsInstance<ConversationModel>().single { it.conversation.dto.conversationId == "c1" }.conversation
        assertTrue(c1.dto.hasNewMessage)
        assertTrue(views(screen.rowOf("c1")).filter { it is android.widget.ImageView && it.isShown }.let { icons -> icons.isNotEmpty() && icons.all { (it as android.widget.ImageView).drawable != null } }) // its unread marker
        assertTrue(views(screen.rowOf("c1")).any { (it as? TextView)?.text?.toString() == "Frage zur Prämienrechnung" })
        screen.swipeAndTap("c1", R.string.swipe_action_mark_read)
        // The read state is updated asynchronously, so the test waits for the flag to clear.
        idleUntil { !c1.dto.hasNewMessage }
        assertFalse(c1.dto.hasNewMessage)

        screen.rowOf("c1").let { row -> swipe(row.getChildAt(0), 600f) } // closed again
        screen.swipeAndTap("c1", R.string.swipe_action_reply)
        val reply = nextStarted(activity)!!
        assertEquals(MessageActivity::class.java.name, reply.component!!.className)
        // A reply carries the conversation's id, and a new message carries none.
        assertEquals(c1.conversationId, reply.getStringExtra("conversationId"))

        tapAction(activity.findViewById<Toolbar>(R.id.toolbar)!!, R.id.new_message)
        val new = nextStarted(activity)!!
        assertEquals(MessageActivity::class.java.name, new.component!!.className)
        assertNull(new.getStringExtra("conversationId"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the links are tapped where the text lays them out, which needs real text measures
    fun aConversationShowsItsMessagesOpensAnAttachmentRepliesAndOnlyAMailingLinkOpensTheWaiver() {
        val (activity, screen) = openConversations()
        screen.tapRow("c2")
        val conversation = activity.shownScreen() as ConversationFragment
        // Links are parsed after the messages load, so the test waits until the first message has
        // some.
        idleUntil { conversation.viewModel.messages.value?.messageModels?.firstOrNull()?.links?.value?.isNotEmpty() == true }
        val messages = conversation.requireViewBinding().messageList
        // Row 1 holds the message whose attachment list is the only list nested in it.
        val attachments = lists(messages.shownRow(1)).single()
        // The tap goes to the first view in the attachment row that has a click listener.
        tap(checkNotNull(views(attachments.shownRow(0)).firstOrNull { it.hasOnClickListeners() }) { "attachment without click" })
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity)!!.action)

        tapAction(activity.findViewById<Toolbar>(R.id.toolbar)!!, R.id.message_reply)
        assertEquals("c2", nextStarted(activity)!!.getStringExtra("conversationId"))

        // Goes back to the conversation list before opening c1.
        activity.onBackPressed()
        idle()
        screen.tapRow("c1")
        val mailing = activity.shownScreen() as ConversationFragment
        idleUntil { mailing.viewModel.messages.value != null }
        // Rows start at 1, skipping the list's first row.
        val rows = mailing.requireViewBinding().messageList.let { list -> (1 until list.adapter!!.itemCount).map { list.rowAt(it)!! } }
        val texts = rows.flatMap { views(it) }.filterIsInstance<TextView>()
        // Exactly one text may hold clickable spans; the failure message lists all texts.
        val linked = checkNotNull(texts.singleOrNull { (it.text as? Spanned)?.getSpans(0, it.text.length, ClickableSpan::class.java)?.isNotEmpty() == true }) { "no link in ${texts.map { it.text }}" }
        // Newest first: the insurer's reply shows no initials, the customer's own message hers.
        assertEquals(listOf(false, true), rows.map { row -> views(row).any { (it as? TextView)?.text?.toString() == "AM" } })
        // each sender's mark a round badge, not an oval stretched across the row
        rows.map { (it as ViewGroup).getChildAt(1) }.forEach { assertEquals(it.height, it.width) }
        // A plain web link goes to the same handler, which opens nothing for it (the span a tap there picks first).
        tapOn(linked, "Fragen")
        // A tap on the plain web link starts nothing.
        assertEquals(null, nextStarted(activity))
        tapOn(linked, "Verzicht auf Papierpost")
        assertEquals(JaldaToActivity::class.java.name, nextStarted(activity)?.component?.className)
    }

    /** A picked file of [size] bytes (a PDF with the given trailer when the name ends in .pdf). */
    private fun picked(name: String, size: Long = 10, trailer: String = "<< /Root 1 0 R >>"): Uri = pickedFile(name) { file ->
        if (name.endsWith(".pdf")) file.writeText("%PDF-1.4\ntrailer\n$trailer\n%%EOF\n") else RandomAccessFile(file, "rw").use { it.setLength(size) }
    }

    @Test
    fun aNewMessageRefusesAnEmptyOrTooLongTextAndTooManyTooLargeOrProtectedFilesShowsTheFilesLeftAndShowsTheConfirmationWhenSent() {
        // Picked files must be registered before the form opens.
        registerPickedFiles()
        val (activity, _) = openConversations()
        tapAction(activity.findViewById<Toolbar>(R.id.toolbar)!!, R.id.new_message)
        // Builds the form from the intent that the new-message action started.
        val messageScreen = Robolectric.buildActivity(MessageActivity::class.java, nextStarted(activity)).also { compose = it }.setup().get()
        idle()
        val form = messageScreen.supportFragmentManager.findFragmentById(R.id.content) as NewMessageFragment
        val binding = form.requireViewBinding()
        pickInSpinner(binding.sortSpinner, messageScreen.getString(R.string.conversation_new_type_complaint))
        // Choosing a type sets the subject asynchronously.
        idleUntil { form.viewModel.subject.value != null }
        assertEquals(messageScreen.getString(R.string.conversation_new_type_complaint), form.viewModel.subject.value)
        val send = messageScreen.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.send_message)
        val input = firstOf<EditText>(binding.messageInput)!!
        // Sets the text, idles so the form can re-check it, and reports whether send is enabled.
        fun type(text: String): Boolean = input.setText(text).let { idle(); send.isEnabled }

        assertFalse(type(""))
        assertTrue(type("Guten Tag"))
        // 4001 characters is over the limit; valid text enables send again.
        assertFalse(type("x".repeat(4001)))
        assertTrue(type("Guten Tag"))

        // each part under its label; two files, then five more (the seventh refused), each pick through the file button
        listOf("Betreff", "Nachricht", "Anhänge").forEach { shownText(form.requireView(), it) }
        fun pick(vararg files: Uri) {
            tapText(form.requireView(), "Datei auswählen")
            // The first file starts the clip, which has an empty label. The others are added as
            // items, as a multi-file pick returns them.
            val clip = ClipData.newRawUri("", files[0]).apply { files.drop(1).forEach { addItem(ClipData.Item(it)) } }
            // Answers the picker intent the form started with RESULT_OK and the clip.
            shadowOf(messageScreen).receiveResult(nextStarted(messageScreen)!!, Activity.RESULT_OK, Intent().apply { clipData = clip })
            idle()
        }
        // Each row's first text up to " (" is the file name without its size.
        fun shownFiles() = binding.messageList.shownRows().map { it.texts().first().substringBefore(" (") }
        fun takeOff(name: String) = binding.messageList.takeOffFile(name)
        val alert = binding.alertBar.findViewById<TextView>(R.id.message)!!
        pick(picked("Beleg1.txt", 1024), picked("Beleg2.txt", 1024))
        // Seven files in all: every one is listed, but the count alert shows and send stays off.
        // Taking two off leaves five, which clears the alert.
        pick(*(3..7).map { picked("Beleg$it.txt", 1024) }.toTypedArray())
        assertEquals((1..7).map { "Beleg$it.txt" }, shownFiles())
        assertEquals(messageScreen.getString(R.string.conversation_message_error_attachment_count_exceeded), alert.text.toString())
        assertFalse(send.isEnabled)
        takeOff("Beleg7.txt")
        takeOff("Beleg1.txt")
        assertEquals((2..6).map { "Beleg$it.txt" }, shownFiles())
        assertFalse(binding.alertBar.isShown)

        // a file over 10 MB and a password-protected PDF refused, then taken off again: the five left are accepted
        pick(picked("Gross.txt", 10_000_001), picked("Geschuetzt.pdf", trailer = "<< /Root 1 0 R /Encrypt 5 0 R >>"))
        assertTrue(binding.alertBar.isShown)
        // The alert lists each failing rule on its own line. The count error is here because the
        // five accepted files plus these two make seven.
        assertEquals(listOf(R.string.conversation_message_error_attachment_count_exceeded, R.string.conversation_message_error_attachment_size_exceeded,
            R.string.general_upload_error_password_protected_doc).joinToString("\n") { messageScreen.getString(it) }, alert.text.toString())
        assertFalse(send.isEnabled)
        takeOff("Anhang_") // the PDF, which the app names "Anhang_<time>"
        takeOff("Gross.txt")
        assertEquals((2..6).map { "Beleg$it.txt" }, shownFiles())
        assertFalse(binding.alertBar.isShown)
        assertTrue(send.isEnabled)

        tapAction(messageScreen.findViewById<Toolbar>(R.id.toolbar)!!, R.id.send_message)
        // Sending replaces the form with the confirmation fragment asynchronously, so the test
        // waits for it.
        idleUntil { messageScreen.supportFragmentManager.findFragmentById(R.id.content) is MessageConfirmationFragment }
        assertTrue(messageScreen.supportFragmentManager.findFragmentById(R.id.content) is MessageConfirmationFragment)
        listOf("Vielen Dank", "Wir melden uns so bald wie möglich bei Ihnen.").forEach { shownText(messageScreen.window.decorView, it) }
    }
}
