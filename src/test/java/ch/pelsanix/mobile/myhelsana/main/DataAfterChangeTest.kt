/*
 * End-to-end Robolectric tests against the local backend. The LocalStage rule signs in and opens
 * screens, and each test changes data through the UI, then checks the screen showing it. The
 * helpers act as a finger would: they tap shown texts, dispatch MotionEvents at window
 * coordinates, and call settle() after each step. settle() advances the main looper's clock so
 * that delayed posts also run. Some tests edit backend data directly or call a listener by
 * reflection where an animation would otherwise have to play.
 */
package ch.pelsanix.mobile.myhelsana.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.MessagesBinding
import backend.LocalBackend
import ch.pelsanix.mobile.myhelsana.main.documents.view.DocumentDetailFragment
import ch.pelsanix.mobile.myhelsana.main.jaldato.view.JaldaToActivity
import ch.pelsanix.mobile.myhelsana.main.jaldato.view.JaldaToReviewFragment
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import com.google.gson.JsonElement
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertFalse
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import ch.pelsanix.mobile.myhelsana.entry.view.LocalStage
import ch.pelsanix.mobile.myhelsana.entry.view.next
import ch.pelsanix.mobile.myhelsana.entry.view.step
import ch.pelsanix.mobile.myhelsana.main.account.view.QuaviNiaActivity
import ch.pelsanix.mobile.myhelsana.main.account.view.QuaviNiaConfirmationFragment
import ch.pelsanix.mobile.myhelsana.main.scan.InvoiceUploadTest
import ch.pelsanix.mobile.myhelsana.main.scan.view.InvoiceUploadActivity
import ch.pelsanix.myPelsanix.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.time.Duration
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import org.robolectric.util.ReflectionHelpers
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the app's start against the local backend: after a change, each screen shows the changed data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, shadows = [InvoiceUploadTest.NoPdfEngine::class])
class DataAfterChangeTest {

    /**
     * The get: target puts the annotation on the property's getter, where JUnit looks for rules.
     */
    @get:Rule
    val local = LocalStage()

    /**
     * Ten rounds of 100 ms move the looper's clock one second. For example, a post delayed by 500
     * ms runs in the fifth round.
     */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun signIn(): MainActivity = local.signIn().also { settle() }

    /**
     * Taps the bottom-navigation item with this id and returns the view of the screen now shown.
     * Either !! fails the test when the item or the screen is missing.
     */
    private fun MainActivity.tab(id: Int): View = findViewById<View>(id)!!.also { tap(it); settle() }.let { shownScreen()!!.requireView() }

    /** Taps the action [itemId] that the screen's toolbar draws. */
    private fun Activity.tapAction(itemId: Int) {
        // The toolbar lies outside the content view, so the search starts at the window's decor
        // view.
        tapAction(window.decorView, itemId)
        settle()
    }

    /** Taps the list row showing [text], on that text. */
    private fun tapRow(root: View, text: String) {
        tapText(root, text)
        settle()
    }

    /** The binding of the list row (or other bound layout) around [view]. */
    private inline fun <reified T : ViewDataBinding> bindingAround(view: View): T =
        generateSequence(view) { it.parent as? View }.firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? T }

    /**
     * The fragment currently in the R.id.content container, or null.
     */
    private fun FragmentActivity.content() = supportFragmentManager.findFragmentById(R.id.content)

    @Test
    fun anUploadedInvoiceIsListedInTheScanTab() {
        registerPickedFiles()
        val main = signIn()
        GlobalContext.get().get<AppPreferences>().isScanWelcomeTutorialInitial = false
        val scan = main.tab(R.id.navigation_scan)
        shownText(scan, "Rechnung eingereicht - Apotheke")
        // the app names an uploaded file Anhang_<time>
        assertFalse(scan.texts().any { it.startsWith("Rechnung eingereicht - Anhang_") })

        // the add button's lower half lies under the bottom bar in this window: the finger takes its upper edge
        val fab = views(main.window.decorView).filterIsInstance<FloatingActionButton>().single()
        touch(fab, fab.width / 2f, fab.height / 6f)
        tap((main.supportFragmentManager.findFragmentByTag("ScanOptions") as DialogFragment).requireView().findViewById(R.id.uploadFile)!!)
        val picker = nextStarted(main)!!
        // Hands the picker's request a successful result whose data is the file written here, as
        // if the user had chosen it.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
            Intent().setData(pickedFile("Zahnarzt.pdf") { it.writeBytes("%PDF-1.4\ntrailer\n<< /Root 1 0 R /Size 4 >>\n%%EOF\n".toByteArray()) }))
        // Opens the upload screen with the intent that main started next.
        val upload = local.open(InvoiceUploadActivity::class.java, nextStarted(main))
        upload.tapAction(R.id.send_message)
        // Waits until the upload has been confirmed; settle then lets the scan list pick up the
        // change.
        idleUntil { upload.supportFragmentManager.findFragmentByTag("OrderConfirmationFragment") != null }
        settle()

        val list = main.shownScreen()!!.requireView()
        // single throws unless exactly one row starts with the prefix. None did before the upload,
        // so that row is the new file.
        shownText(list, list.texts().single { it.startsWith("Rechnung eingereicht - Anhang_") })
    }

    @Test
    fun deliveryPreferencesReopenWithTheSavedChoice() {
        signIn()
        // Every call builds a new activity, so the second open shows what the backend now holds,
        // not the first screen's views.
        fun open(): QuaviNiaActivity = local.open(QuaviNiaActivity::class.java).also { settle() }
        // Maps each visible checkable label to its state; if a label occurs twice, the last one
        // wins.
        fun QuaviNiaActivity.choices() = views(window.decorView).filterIsInstance<CompoundButton>().filter { it.isShown }
            .associate { it.text.toString() to it.isChecked }
        val first = open()
        assertEquals(false, first.choices()["Steuerauszug"])
        tapText(first.window.decorView, "Steuerauszug")
        first.tapAction(R.id.check)
        idleUntil { first.content() is QuaviNiaConfirmationFragment }
        assertTrue(first.content() is QuaviNiaConfirmationFragment)

        // After the save, Steuerauszug is checked as well.
        assertEquals(mapOf("Police" to true, "Steuerauszug" to true, "Prämienrechnung" to true, "Leistungsabrechnung" to false), open().choices())
    }

    /** The waiver link of the conversation "Frage zur Prämienrechnung", tapped where its words lie, with a deadline a year ahead. */
    private fun waiverLink(main: MainActivity): Intent {
        tapRow(main.tab(R.id.navigation_messages), "Frage zur Prämienrechnung")
        // The one visible text view whose text carries a clickable span.
        val link = views(main.shownScreen()!!.requireView()).filterIsInstance<TextView>()
            .single { (it.text as? Spanned)?.getSpans(0, it.text.length, ClickableSpan::class.java)?.isNotEmpty() == true && it.isShown }
        // The offset is one character into the words, so the touch lands inside the span rather
        // than on its edge.
        val at = link.text.indexOf("Verzicht auf Papierpost") + 1
        val line = link.layout.getLineForOffset(at)
        val x = link.layout.getPrimaryHorizontal(at) + link.totalPaddingLeft
        // Layout coordinates are relative to the text area, so the padding is added to get view
        // coordinates. y is the middle of that line.
        val y = (link.layout.getLineTop(line) + link.layout.getLineBottom(line)) / 2f + link.totalPaddingTop
        // A down and an up at the same point, sent straight to the text view.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) link.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // A date 365 days from now in the form yyyy-MM-dd, put on the started intent as
        // einreichefrist.
        val nextYear = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000))
        return checkNotNull(nextStarted(main)) { "the link opened nothing" }.putExtra("einreichefrist", nextYear)
    }

    @Test
    fun aFiledMailingWaiverIsNotOfferedAgain() {
        val main = signIn()
        val link = waiverLink(main)
        // Intent(link) copies the intent, so the second open below gets the same extras unchanged.
        val form = local.open(JaldaToActivity::class.java, Intent(link)).also { settle() }
        val filed = form.getString(R.string.task_waiver_already_filed)
        // Before anything is filed, the form does not show the already-filed text.
        assertFalse(filed in form.content()!!.requireView().texts())
        // The steps run in order: check, tick the agreement box, check to reach the review, then
        // check once more to confirm.
        form.tapAction(R.id.check)
        tap(views(form.content()!!.requireView()).filterIsInstance<CheckBox>().single { it.text == form.getString(R.string.task_waiver_CURA_agreement_text) })
        form.tapAction(R.id.check)
        idleUntil { form.content() is JaldaToReviewFragment }
        form.tapAction(R.id.check)
        idleUntil { form.content() is OrderConfirmationFragment }
        assertTrue(form.content() is OrderConfirmationFragment)

        // Opened again with the same link, the form now shows that the waiver is already filed.
        val again = local.open(JaldaToActivity::class.java, Intent(link)).also { settle() }
        shownText(again.content()!!.requireView(), filed)
    }

    @Test
    fun aConversationMarkedReadLosesItsNewMessageMarkerAndItsSwipeActionThenSaysUnread() {
        val main = signIn()
        val messages = main.tab(R.id.navigation_messages)
        // The row is looked up anew on every call, so it reflects the row as currently bound.
        fun row() = bindingAround<MessagesBinding>(shownText(messages, "Frage zur Prämienrechnung"))
        // The new-message marker is the visibility of the row's arrowIcon.
        fun marked() = row().arrowIcon.isShown
        assertTrue(marked())
        swipeOpen(row().swipeLayout)
        tapText(row().swipeLayout, "Gelesen")
        settle()
        assertFalse(marked())
        // swiped again, the action tells that it now marks the conversation unread
        swipeOpen(row().swipeLayout)
        shownText(row().swipeLayout, "Ungelesen")
    }

    /** Drags [row] to the left as a finger would, so that the actions behind it come into sight. */
    private fun swipeOpen(row: View) {
        checkDrawn(row)
        // Events go through the root view, so the positions are taken in window coordinates.
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val y = at[1] + row.height / 2f
        // The drag starts at 90% of the width, and 20 moves of 30 px carry it 600 px leftwards
        // over 320 ms; the finger lifts at the same distance after 400 ms.
        val x = at[0] + row.width * 0.9f
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, dx: Float, t: Long) =
            MotionEvent.obtain(time, time + t, action, x - dx, y, 0).also { row.rootView.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0f, 0)
        for (i in 1..20) send(MotionEvent.ACTION_MOVE, i * 30f, i * 16L)
        send(MotionEvent.ACTION_UP, 600f, 400)
        settle()
    }

    /** Pulls [view] down from its top as a finger would, as far as a pull to refresh takes. */
    private fun pullDown(view: View) {
        checkDrawn(view)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        // The pull starts 10 px below the view's top and moves 600 px down in 20 steps.
        val y = at[1] + 10f
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, dy: Float, t: Long) =
            MotionEvent.obtain(time, time + t, action, x, y + dy, 0).also { view.rootView.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0f, 0)
        for (i in 1..20) send(MotionEvent.ACTION_MOVE, i * 30f, i * 16L)
        send(MotionEvent.ACTION_UP, 600f, 400)
        settle()
    }

    /** A finger's tap at ([x], [y]) within [view], through its window. */
    private fun touch(view: View, x: Float, y: Float) {
        // Fails early if the view is not drawn, since its window position would be meaningless.
        checkDrawn(view)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            MotionEvent.obtain(time, time, action, at[0] + x, at[1] + y, 0).also { view.rootView.dispatchTouchEvent(it); it.recycle() }
        settle()
    }

    @Test
    fun readingADocumentLowersMoresBadge() {
        val main = signIn()
        // Null when the More tab has no badge.
        fun badge() = main.requireViewBinding().bottomNav.getBadge(R.id.navigation_more)?.number
        assertEquals(2, badge())
        tapText(main.tab(R.id.navigation_more), "Dokumente")
        tapRow(main.shownScreen()!!.requireView(), "Leistungsabrechnung Februar")
        val detail = main.shownScreen() as DocumentDetailFragment
        tapText(detail.requireView(), "Dokument anzeigen")
        settle()
        // Showing the document starts an ACTION_VIEW intent. The settle after it lets the read
        // state reach the badge.
        assertEquals(Intent.ACTION_VIEW, nextStarted(main)!!.action)
        settle()
        assertEquals(1, badge())
    }

    @Test
    fun homesPullToRefreshShowsAnInvoicePaidMeanwhile() {
        val main = signIn()
        val home = main.shownScreen()!!.requireView()
        assertTrue("Prämienrechnung 2026-03" in home.texts())
        // the office books the payment
        @Suppress("UNCHECKED_CAST")
        val resources = LocalBackend::class.java.getDeclaredField("resources").apply { isAccessible = true }.get(local.backend) as Map<String, JsonElement>
        // Reads the backend's private resources map by reflection and changes it in place, so
        // later responses carry the new status. single throws unless exactly one resource embeds
        // fakturen and exactly one invoice there is OFFEN; that invoice becomes BEZAHLT.
        resources.values.mapNotNull { it.asJsonObject.getAsJsonObject("_embedded")?.getAsJsonArray("fakturen") }.single()
            .map { it.asJsonObject }.single { it.get("status").asString == "OFFEN" }.addProperty("status", "BEZAHLT")

        val swipe = views(home).filterIsInstance<SwipeRefreshLayout>().first()
        pullDown(swipe)
        // The pull itself started the refresh.
        assertTrue(swipe.isRefreshing)
        // the spinner's animation, which calls the layout's listener at its end, is not played here: its end is
        checkNotNull(ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener?>(swipe, "mListener")) { "the pull has no listener" }.onRefresh()
        settle()
        // After the reload, the paid invoice is no longer listed on the home screen.
        assertFalse("Prämienrechnung 2026-03" in home.texts())
    }
}
