/*
 * Follows the health and contact screens reached from the More tab of the full demo main screen.
 * openRow opens that screen, keeps its controller in main, switches tabs and taps a row by its
 * label. The tests then wait with awaitScreen for each fragment. They check that the
 * consultation's start button needs both term boxes, that the info screen leads to the terms and a
 * section, and the dial, PDF, link and message intents. One test inflates a layout alone. The
 * class runs with Robolectric's native graphics, so positions and drawings come from real layout
 * passes.
 */
package ch.pelsanix.mobile.myhelsana.main.health

import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.contact.view.ContactFragment
import android.content.Intent
import ch.pelsanix.mobile.myhelsana.main.health.view.ClarificationSectionFragment
import ch.pelsanix.mobile.myhelsana.main.health.view.HealthConfirmFragment
import ch.pelsanix.mobile.myhelsana.main.health.view.PartnerSelectionFragment
import ch.pelsanix.mobile.myhelsana.main.lists
import ch.pelsanix.mobile.myhelsana.main.rowAt
import ch.pelsanix.mobile.myhelsana.main.health.view.HealthFragment
import ch.pelsanix.mobile.myhelsana.main.health.view.HealthDravoVexInfoFragment
import ch.pelsanix.mobile.myhelsana.main.health.view.HealthTermsFragment
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.shownRow
import ch.pelsanix.mobile.myhelsana.main.more.view.MoreFragment
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.overview.awaitScreen
import ch.pelsanix.mobile.myhelsana.main.overview.clickTab
import ch.pelsanix.mobile.myhelsana.main.overview.clickText
import ch.pelsanix.mobile.myhelsana.main.clickables
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.mobile.myhelsana.main.tapText
import android.widget.TextView
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.openFullDemoMainScreen
import ch.pelsanix.mobile.myhelsana.main.shownScreen
import ch.pelsanix.mobile.myhelsana.main.texts
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.main.messages.view.MessageActivity
import ch.pelsanix.mobile.myhelsana.main.overview.startPicasso
import ch.pelsanix.mobile.myhelsana.main.overview.stopPicasso
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import org.robolectric.RuntimeEnvironment
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.databinding.HealthStatusBinding
import android.widget.CompoundButton
import ch.pelsanix.mobile.myhelsana.main.views
import ch.pelsanix.mobile.myhelsana.main.overview.withText
import ch.pelsanix.mobile.myhelsana.main.shared.WebViewFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ch.pelsanix.mobile.myhelsana.main.drawScreen

/** Health and contact from the More tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication::class)
class HealthScreensTest {
    /**
     * The controller stays null until openRow runs; the safe call in stop skips closing when no
     * screen was opened.
     */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        main?.close()
        stopKoin()
        stopPicasso()
    }

    /**
     * The controller is stored before the tab is clicked, so stop can close it even when a later
     * step fails.
     */
    private fun openRow(label: String): MainActivity = openFullDemoMainScreen().also { main = it }.get().apply {
        clickTab(R.id.navigation_more)
        awaitScreen<MoreFragment>().requireView().clickText(label)
    }

    @Test
    fun medi24ConsultationNeedsBothTerms() {
        val activity = openRow("Gesundheit")
        activity.awaitScreen<HealthFragment>().requireView().clickText("Mehr erfahren")
        val confirm = activity.awaitScreen<HealthConfirmFragment>()
        val form = confirm.requireView()
        // Waits until the second person has loaded before the list is read.
        idleUntil { form.texts().contains("Luca Muster") }
        assertTrue(form.texts().containsAll(listOf("Anna Muster", "Luca Muster", "Die Nutzungsbedingungen wurden aktualisiert.")))

        // The person section shows no blank line for the single person's name while the list is shown.
        val persons = shownText(form, "Person auswählen").parent as View
        // Each shown text view in the section must have text, so no empty name line shows.
        assertTrue(views(persons).filterIsInstance<TextView>().filter { it.isShown }.all { it.text.isNotEmpty() })
        form.clickText("Anna Muster")
        val start = shownText(form, "Beratung starten")
        // Only shown toggles whose text starts with "Ich" count as terms, and exactly two are
        // expected.
        val terms = views(form).filterIsInstance<CompoundButton>().filter { it.isShown }.filter { it.text.startsWith("Ich") }
        assertEquals(2, terms.size)
        tapText(form, terms[0].text.toString())
        // One ticked term is not enough; the second one enables the start button.
        assertFalse(start.isEnabled)
        tapText(form, terms[1].text.toString())
        assertTrue(start.isEnabled)

        tap(start)
        // The first text in the web fragment's view is expected to be the title string.
        assertEquals(activity.getString(R.string.medi24), activity.awaitScreen<WebViewFragment>().requireView().texts().first())
    }

    @Test
    fun infoLeadsToTheTerms() {
        val activity = openRow("Gesundheit")
        activity.awaitScreen<HealthFragment>().requireView().clickText("Mehr erfahren")
        activity.awaitScreen<HealthConfirmFragment>()
        tapText(activity.window.decorView, "Info")
        // its text, its link and its button
        val info = activity.awaitScreen<HealthDravoVexInfoFragment>().requireView()
        assertTrue(info.texts().containsAll(listOf("Medizinische Beratung", activity.getString(R.string.health_acute_advice_info_text), "Nutzungsbedingungen", "Verstanden")))
        // Clickables are tapped in order only while the info screen is in front. Once a tap leaves
        // it, the remaining rows are skipped.
        for (row in info.clickables()) if (activity.shownScreen() is HealthDravoVexInfoFragment) tap(row)
        val terms = activity.awaitScreen<HealthTermsFragment>().requireView()
        // The first list in the terms screen holds the sections.
        val sections = lists(terms).first()
        drawScreen(terms, "health-terms")
        // its bar with its title above the sections
        val top = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        assertTrue(top(shownText(terms.findViewById<View>(R.id.toolbar)!!, "Abklärung")) < top(sections))
        // A y of 0 puts the bar at the very top of the window.
        assertEquals(0, top(terms.findViewById<View>(R.id.toolbar)!!)) // its bar at the top, no empty dialog bar above it
        sections.shownRow(0).clickText("Allgemeines")
        // Tapping section 0 opens a nested list inside its row; row 0 of the last nested list is
        // the subsection tapped.
        lists(sections.shownRow(0)).last().shownRow(0).clickText("Geltungsbereich")
        val section = activity.awaitScreen<ClarificationSectionFragment>().requireView()
        drawScreen(section, "health-terms-section")
        assertTrue(section.texts().containsAll(listOf("Geltungsbereich", "Diese Bedingungen gelten für die telefonische und digitale Gesundheitsberatung durch Medi24.")))
    }

    /** The health service's and the consultation's number is Medi24's, shown as written and dialled as E.164. */
    @Test
    fun theConsultationCallsMedi24() {
        val health = openRow("Gesundheit").awaitScreen<HealthFragment>().requireView()
        idleUntil { health.withText("Telefonische Beratung") != null }
        val shown = { text: String -> views(health).filterIsInstance<TextView>().filter { it.isShown && it.text.toString() == text } }
        // The number must appear as two exact, shown texts.
        assertEquals(2, shown("0800 80 90 80").size)
        for (call in shown("Anrufen")) {
            tap(call)
            // main is set by openRow, so the started intent is read from that activity.
            val dial = nextStarted(main!!.get())!!
            // The dial data is the number in international form, with no spaces.
            assertEquals("android.intent.action.DIAL" to "tel:+41800809080", dial.action to dial.dataString)
        }
    }

    @Test
    fun personTipsAndTheTermsPdf() {
        val activity = openRow("Gesundheit")
        activity.awaitScreen<HealthFragment>().requireView().clickText("Mehr erfahren")
        val form = activity.awaitScreen<HealthConfirmFragment>().requireView()
        idleUntil { form.texts().contains("Luca Muster") }

        form.clickText(activity.getString(R.string.gesundheit_terms_conditions_medi24_title))
        val pdf = nextStarted(activity)!!
        assertEquals(Intent.ACTION_VIEW to "application/pdf", pdf.action to pdf.type)

        tapText(form, activity.getString(R.string.gesundheit_person_selection))
        val tips = activity.awaitScreen<PartnerSelectionFragment>().requireView()
        // the favoured person's hints, then Medi24's number
        shownText(tips, activity.getString(R.string.health_partner_tip_favor_persons))
        shownText(tips, "0800 80 90 80")
    }

    @Test
    fun contactDialsBrowsesAndWritesAMessage() {
        startPicasso() // for the team's picture
        val activity = openRow("Kontakt")
        val contact = activity.awaitScreen<ContactFragment>().requireView()
        idleUntil { contact.withText("0844 80 81 82") != null }
        val rows = lists(contact).first()
        assertTrue(rows.rowAt(1)!!.texts().containsAll(listOf("Kundenberatung", "Beratung", "0844 80 81 82")))
        assertTrue(rows.rowAt(2)!!.texts().containsAll(listOf("Technischer Support", "0844 80 81 83")))
        // the team, the technical support and the emergency number
        for ((row, number) in listOf(1 to "0844 80 81 82", 2 to "0844 80 81 83", 3 to "+41 58 340 00 02")) {
            rows.shownRow(row).clickText(number)
            val dial = nextStarted(activity)!!
            assertEquals("android.intent.action.DIAL" to "tel:$number", dial.action to dial.dataString)
        }
        // the social link opens its page; the questions' row leads to the messages
        tap(rows.shownRow(5).clickables()[1])
        assertEquals("https://facebook.example/insurer/de", nextStarted(activity)!!.dataString)
        // Row 4 is scrolled into place so the question row is laid out before its text is looked
        // up.
        rows.scrollToPosition(4)
        shownText(contact, "Haben Sie eine Frage?")
        tapText(contact, "Nachricht schreiben")
        // The message screen is started as its own activity and checked by its component class
        // name.
        assertEquals(MessageActivity::class.java.name, nextStarted(activity)!!.component!!.className)
    }

    /** Nothing in the app opens the demo-unavailable screen, so its layout is checked alone: it lays out, its bar a Toolbar. */
    @Test
    fun theDemoUnavailableLayoutLaysOut() {
        // The layout's theme attributes resolve against the main app theme through this wrapper.
        val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Main)
        val binding = DataBindingUtil.inflate<HealthStatusBinding>(LayoutInflater.from(themed), R.layout.fragment_demo_unavailable, null, false)
        // An exact measure and layout at 1080 by 1920 makes the layout pass run without any
        // window.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        binding.root.layout(0, 0, 1080, 1920)
        // The binding's divider field must be a Toolbar.
        assertTrue(binding.divider is Toolbar)
    }
}
