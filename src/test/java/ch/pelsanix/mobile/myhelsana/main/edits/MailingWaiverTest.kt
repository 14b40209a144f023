/*
 * Tests the paper-mail waiver form reached through a link inside a message conversation.
 * linkIntent walks Messages to conversation "c1", finds the only message text with a clickable
 * span, and taps the link phrase by sending touch events at its laid-out position. It returns the
 * intent that tap started. waiver builds the form from that intent, often with changed deadline or
 * partner extras, and waits for the person line. The tests check the person and deadline, the
 * acknowledgement and consent boxes, and the read-only state for a passed deadline or an already
 * filed request.
 */
package ch.pelsanix.mobile.myhelsana.main.edits

import ch.pelsanix.mobile.myhelsana.main.texts
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.firstOf
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.jaldato.view.JaldaToActivity
import ch.pelsanix.mobile.myhelsana.main.jaldato.view.JaldaToReviewFragment
import ch.pelsanix.mobile.myhelsana.main.lists
import ch.pelsanix.mobile.myhelsana.main.messages.view.ConversationFragment
import ch.pelsanix.mobile.myhelsana.main.messages.view.ConversationsFragment
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.ConversationModel
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.openTab
import ch.pelsanix.mobile.myhelsana.main.rowAt
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import ch.pelsanix.mobile.myhelsana.main.shownScreen
import ch.pelsanix.mobile.myhelsana.main.views
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.mobile.myhelsana.main.shownRow
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.myPelsanix.R
import app.order.ExistingPendenzWrapper
import ch.pelsanix.mobile.myhelsana.data.auftrag.ExistingPendenzDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepository
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.main.jaldato.view.JaldaToEditFragment
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import io.reactivex.Observable
import org.junit.Assert.assertFalse
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Messages -> the conversation's CURA mailing link -> the waiver: the person and deadline, acknowledge, consent, send; past deadline and already filed are read-only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MailingWaiverTest {

    @After
    fun stop() {
        closeAll()
        stopKoin()
    }

    /** The intent the conversation's mailing link starts, from the app's start. */
    private fun linkIntent(): Intent {
        val main = openFullDemoMainScreen()
        val list = main.openTab(R.id.navigation_messages) as ConversationsFragment
        // Waits until the conversation list holds more than one item, so the demo conversations
        // are loaded.
        idleUntil { (list.viewModel.messageList.value?.size ?: 0) > 1 }
        val items = list.viewModel.messageList.value!!
        // The list whose adapter count matches the model's item count is taken, which tells it
        // apart from other lists on the screen.
        val rows = lists(list.requireView()).first { it.adapter?.itemCount == items.size }
        // The row index is the model position of conversation "c1", and tapping its first
        // non-blank text opens it.
        rows.shownRow(items.indexOfFirst { it is ConversationModel && it.conversation.dto.conversationId == "c1" }).let { row -> tapText(row, row.texts().first { it.isNotBlank() }) }
        val conversation = main.shownScreen() as ConversationFragment
        idleUntil { conversation.viewModel.messages.value != null }
        val messages = conversation.requireViewBinding().messageList
        // Message rows are collected from adapter position 1 onward, so position 0 is skipped.
        val texts = (1 until messages.adapter!!.itemCount).flatMap { views(messages.rowAt(it)!!) }.filterIsInstance<TextView>()
        val link = texts.single { (it.text as? Spanned)?.getSpans(0, it.text.length, ClickableSpan::class.java)?.isNotEmpty() == true }
        // One character past the start of the phrase lands inside the link rather than on its
        // edge.
        val at = link.text.indexOf("Verzicht auf Papierpost") + 1
        val line = link.layout.getLineForOffset(at)
        val x = link.layout.getPrimaryHorizontal(at) + link.totalPaddingLeft
        // Layout coordinates are shifted by the text view's padding. For example, a line from 0 to
        // 40 with top padding 8 gives y = 20 + 8 = 28.
        val y = (link.layout.getLineTop(line) + link.layout.getLineBottom(line)) / 2f + link.totalPaddingTop
        // A down and an up at the same point make a tap on the span, which starts the target
        // activity from the main screen.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) link.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        return checkNotNull(nextStarted(main)) { "the link opened nothing" }
    }

    private fun waiver(intent: Intent): JaldaToActivity =
        Robolectric.buildActivity(JaldaToActivity::class.java, intent).also { opened += it }.setup().get().also { w ->
            idleUntil { shownTexts(w).any { it.contains("Geburtsdatum") } }
            idle()
        }

    private fun shownTexts(w: JaldaToActivity) = w.shown()!!.requireView().texts()

    /**
     * Exactly one checkbox may carry the given string, otherwise single fails.
     */
    private fun box(w: JaldaToActivity, label: Int) = views(w.shown()!!.requireView()).filterIsInstance<CheckBox>().single { it.text == w.getString(label) }

    /** The demo link's deadline has passed by now: the form's rules are shown with the same link a year ahead. */
    private val nextYear = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000))

    @Test
    fun theLinkOpensThePersonsWaiverWhichIsSentOnceAcknowledged() {
        val intent = linkIntent()
        assertEquals(JaldaToActivity::class.java.name, intent.component?.className)
        // The "einreichefrist" extra sets the deadline the form shows and checks against.
        val w = waiver(intent.putExtra("einreichefrist", nextYear))
        // The deadline is expected in the "d. MMMM yyyy" form that TextFormatter produces.
        listOf("Anna Muster, Geburtsdatum 11.04.1980", "Frist für den Verzicht", TextFormatter.formatDate(SimpleDateFormat("yyyy-MM-dd").parse(nextYear), "d. MMMM yyyy")).forEach { shownText(w.shown()!!.requireView(), it) }
        // For the person's own waiver the consent-on-behalf box stays hidden.
        assertFalse(box(w, R.string.task_waiver_agreement_favor_for_member).isShown)

        // Without the acknowledgement box ticked, the check is refused and the form stays.
        w.check()
        assertTrue(w.shown() is JaldaToEditFragment)
        tap(box(w, R.string.task_waiver_CURA_agreement_text))
        w.check { w.shown() is JaldaToReviewFragment }
        assertTrue(w.shown() is JaldaToReviewFragment)
        shownText(w.shown()!!.requireView(), "Versicherte Person")
        w.check { w.shown() is OrderConfirmationFragment }
        assertTrue(w.shown() is OrderConfirmationFragment)
    }

    @Test
    fun anotherPersonsWaiverNeedsTheConsent() {
        // The "partnerNr" extra opens the waiver for another insured person, shown by that
        // person's name.
        val w = waiver(linkIntent().putExtra("einreichefrist", nextYear).putExtra("partnerNr", "M4856253"))
        assertTrue(shownTexts(w).any { it.startsWith("Luca Muster") })
        // The acknowledgement alone is refused for another person; the consent box must be ticked
        // too.
        tap(box(w, R.string.task_waiver_CURA_agreement_text))
        w.check()
        assertTrue(w.shown() is JaldaToEditFragment)
        tap(box(w, R.string.task_waiver_agreement_favor_for_member))
        w.check { w.shown() is JaldaToReviewFragment }
        assertTrue(w.shown() is JaldaToReviewFragment)
    }

    @Test
    fun aPastDeadlineOrAnAlreadyFiledWaiverIsReadOnly() {
        val link = linkIntent()
        // Intent(link) copies the intent, so the extras put here do not reach the later waiver.
        val late = waiver(Intent(link).putExtra("einreichefrist", "2020-01-31"))
        assertTrue(shownTexts(late).contains(late.getString(R.string.task_waiver_deadline_passed)))
        // With the deadline passed, the acknowledgement box is hidden and the check stays on the
        // form.
        assertFalse(box(late, R.string.task_waiver_CURA_agreement_text).isShown)
        late.check()
        assertTrue(late.shown() is JaldaToEditFragment)

        // the order service answers that this person's waiver is already filed
        val orders = GlobalContext.get().get<OrderRepository>()
        // With override = true the new single replaces the repository definition. The delegation
        // "by orders" keeps every other call on the original repository, and only the lookup for
        // an existing request answers with an item.
        loadKoinModules(module(override = true) {
            single<OrderRepository> {
                object : OrderRepository by orders {
                    override fun fetchExistingPendenz(orderType: OrderType, partnerNr: String, einreicheFrist: String) =
                        Observable.just<RxResult<ExistingPendenzWrapper>>(RxResult.Next(ExistingPendenzWrapper(ExistingPendenzDto(null, 1))))
                }
            }
        })
        // The form is built only after the override is loaded, so it gets the answer that the
        // request already exists.
        val filed = waiver(Intent(link).putExtra("einreichefrist", nextYear))
        assertTrue(shownTexts(filed).contains(filed.getString(R.string.task_waiver_already_filed)))
        assertFalse(box(filed, R.string.task_waiver_CURA_agreement_text).isShown)
    }
}
