/*
 * Robolectric tests that open the full demo main screen, swipe Home's people list to a named
 * person and tap into that person's page, then walk the screens it leads to: contracts, personal
 * data with its edit activities, payment information, medical contact, cost share with its info,
 * and the insurance card with its fullscreen activity. Each test gets its activity and person page
 * from openPerson, waits with idleUntil for data to arrive before asserting, and steps back with
 * back so the person page shows again. Activities and links that a tap starts are read off
 * nextStarted as intents; only the fullscreen card is then built by hand from its intent. The two
 * controller fields hold what a test opened so that stop can close it before Koin is stopped.
 */
package ch.pelsanix.mobile.myhelsana.main.overview

import ch.pelsanix.mobile.myhelsana.main.clickables
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.mobile.myhelsana.main.drawScreen
import org.robolectric.annotation.GraphicsMode
import ch.pelsanix.mobile.myhelsana.main.texts
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.firstOf
import ch.pelsanix.mobile.myhelsana.main.swipeToText
import androidx.recyclerview.widget.RecyclerView
import ch.pelsanix.mobile.myhelsana.main.openFullDemoMainScreen
import android.view.WindowManager
import android.view.View
import android.view.ViewGroup
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import ch.pelsanix.mobile.myhelsana.main.checkDrawn
import ch.pelsanix.mobile.myhelsana.main.checkBeside
import ch.pelsanix.mobile.myhelsana.main.drawsOnWhite
import ch.pelsanix.mobile.myhelsana.main.views
import ch.pelsanix.mobile.myhelsana.widget.CircleProgressView
import com.google.android.flexbox.FlexboxLayout
import android.widget.ImageButton
import android.os.Looper
import android.graphics.Rect
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.addressedit.view.AddressEditActivity
import ch.pelsanix.mobile.myhelsana.main.card.view.InsuranceCardFragment
import ch.pelsanix.mobile.myhelsana.main.card.view.InsuranceCardFullscreenActivity
import ch.pelsanix.mobile.myhelsana.main.contactedit.view.ContactEditActivity
import ch.pelsanix.mobile.myhelsana.main.contracts.view.ContractsFragment2
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.health.view.HealthConfirmFragment
import ch.pelsanix.mobile.myhelsana.main.overview.view.CoPaymentsDetailFragment
import ch.pelsanix.mobile.myhelsana.main.overview.view.CoPaymentsInfoFragment
import ch.pelsanix.mobile.myhelsana.main.overview.view.MedicalContactFragment
import ch.pelsanix.mobile.myhelsana.main.overview.view.OverviewFragment
import ch.pelsanix.mobile.myhelsana.main.overview.view.PartnerOverviewFragment
import ch.pelsanix.mobile.myhelsana.main.overview.view.PaymentInformationFragment
import ch.pelsanix.mobile.myhelsana.main.overview.view.PersonalDataFragment
import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.view.PartnerBasedataEditActivity
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.ExkassoEditActivity
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.InkassoEditActivity
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.PaymentFrequencyEditActivity
import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import android.content.Intent

/** A person's page from Home, its cards and the screens they open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonScreensTest {
    /**
     * Set by openPerson in every test.
     */
    private var main: ActivityController<MainActivity>? = null
    /**
     * Set only by the insurance card test, which builds the fullscreen activity itself; null
     * elsewhere.
     */
    private var fullscreen: ActivityController<InsuranceCardFullscreenActivity>? = null

    @After
    fun stop() {
        // Both closes are null-safe, so tests that never opened the fullscreen card end the same
        // way; stopKoin follows so that the next test's application starts Koin anew.
        fullscreen?.close()
        main?.close()
        stopKoin()
    }

    /**
     * Opens Home, finds the person's card by name and returns the activity with the person page it
     * opened; Anna is the default.
     */
    private fun openPerson(name: String = "Anna"): Pair<MainActivity, PartnerOverviewFragment> {
        val activity = openFullDemoMainScreen().also { main = it }.get()
        val home = activity.awaitScreen<OverviewFragment>()
        // Waits on "Anna" whatever the name asked for, as her text shows that the people's cards
        // have loaded.
        idleUntil { home.requireView().withText("Anna") != null }
        // The asked-for person may lie off screen, so swipeToText scrolls the list inside
        // partnerSection until the name shows, and that view is tapped.
        tap(swipeToText(firstOf<RecyclerView>(home.requireView().findViewById<View>(R.id.partnerSection)!!)!!, name))
        // awaitScreen's type is inferred from the declared return type as PartnerOverviewFragment.
        return activity to activity.awaitScreen()
    }

    /**
     * Presses back, then lets the main looper run so the fragment change is done before the next
     * screen is looked up.
     */
    private fun MainActivity.back() {
        onBackPressed()
        idle()
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun personPageLeadsToContractsAndEdits() {
        val (activity, person) = openPerson()
        val cards = person.requireView()
        idleUntil { cards.withText("Ärztliche Kontakte") != null }
        // Drops the page's first text and expects the six card titles in exactly this order.
        assertEquals(listOf("Versichertenkarte", "Ärztliche Kontakte", "Kostenbeteiligung", "Policen", "Persönliche Daten", "Zahlungsinformationen"), cards.texts().drop(1))

        cards.clickText("Policen")
        activity.awaitScreen<ContractsFragment2>()
        activity.back()

        // The view is fetched anew after back rather than reusing cards, as the page shown may be
        // a rebuilt view.
        person.requireView().clickText("Persönliche Daten")
        val data = activity.awaitScreen<PersonalDataFragment>().requireView()
        idleUntil { data.withText("email@demo.example") != null }
        // each box under its heading, tapped on its text, opens its edit
        for (heading in listOf("Persönliche Daten", "Adresse", "Kontaktdaten")) shownText(data, heading)
        // The label and the number make up a single text.
        shownText(data, "AHV-Nr. 756.1234.5678.97")
        // each box's arrow shows on the white page
        assertEquals(3, ch.pelsanix.mobile.myhelsana.main.views(data).filter { it is android.widget.ImageView && it.isShown && ch.pelsanix.mobile.myhelsana.main.drawsOnWhite(it) }.size)
        // Each text is tapped in turn and the class name of the next started intent must be that
        // box's edit activity.
        for ((text, edit) in listOf("Anna Muster" to PartnerBasedataEditActivity::class, "Musterstrasse 12" to AddressEditActivity::class, "email@demo.example" to ContactEditActivity::class)) {
            tapText(data, text)
            assertEquals(edit.java.name, nextStarted(activity)?.component?.className)
        }
        activity.back()

        person.requireView().clickText("Zahlungsinformationen")
        val payment = activity.awaitScreen<PaymentInformationFragment>().requireView()
        // Three clickables means the three edit rows are bound.
        idleUntil { payment.clickables().size >= 3 }
        shownText(payment, "Überweisung auf Bank- oder Postkonto")
        shownText(payment, "Auszahlungen")
        // startedByClicks taps every clickable; containsAll lets the info links start their own
        // intents besides the three edits.
        assertTrue(activity.startedByClicks(payment).containsAll(listOf(PaymentFrequencyEditActivity::class, InkassoEditActivity::class, ExkassoEditActivity::class).map { it.java.name }))
        // each info link opens its own page (the link text ends in its info icon)
        for ((link, page) in listOf("Zahlungsrhythmus" to "payment-frequency", "Prämien und Kostenbeteiligungen" to "payment-methods")) {
            // withText matches by contains, so adding the no-break space matches the link's text
            // and not a plain text with the same words.
            tapText(payment, "$link\u00a0")
            val intent = nextStarted(activity)!!
            // The link text is the assertion's message, telling which link failed.
            assertEquals(link, Intent.ACTION_VIEW to "https://portal.insurance.example/$page", intent.action to intent.dataString)
        }
        activity.back()

    }

    @Test
    fun medicalContactMapsDialsBrowsesAndOpensMedi24() {
        val (activity, person) = openPerson()
        idleUntil { person.requireView().withText("Ärztliche Kontakte") != null }
        person.requireView().clickText("Ärztliche Kontakte")
        val contact = activity.awaitScreen<MedicalContactFragment>()
        val screen = contact.requireView()
        // Also waits for rightText to be enabled before any tap.
        idleUntil { screen.withText("044 111 22 33") != null && contact.binding.rightText.isEnabled }
        assertTrue(screen.texts().containsAll(listOf("Premed 24", "Petra Beispiel", "Praxisweg 5", "8001 Zürich", "praxis.example")))
        shownText(screen, "Mehr über Premed 24")

        // Clicks a text and returns the next started intent's action and data as one string.
        fun started(text: String): String = screen.clickText(text).let { nextStarted(activity)!!.let { "${it.action} ${it.dataString}" } }
        assertEquals("android.intent.action.DIAL tel:+41441112233", started("044 111 22 33"))
        // The number shown as "0800 80 90 80" dials as +41800809080: its leading 0 becomes +41 and
        // the spaces go.
        assertEquals("android.intent.action.DIAL tel:+41800809080", started("0800 80 90 80"))
        // The map opens a geo URI whose query is the address URL-encoded: a space as %20, the
        // comma as %2C, ü as %C3%BC; startsWith leaves room for what follows.
        assertTrue(started(activity.getString(R.string.medical_contact_map)).startsWith("android.intent.action.VIEW geo:0,0?q=Praxisweg%205%2C8001%20Z%C3%BCrich"))
        assertEquals("android.intent.action.VIEW https://praxis.example", started("praxis.example"))
        tapText(screen, activity.getString(R.string.medi24))
        activity.awaitScreen<HealthConfirmFragment>()
    }

    @Test
    fun costSharePerYearWithItsInfo() {
        val (activity, person) = openPerson()
        person.requireView().clickText("Kostenbeteiligung")
        val costShare = activity.awaitScreen<CoPaymentsDetailFragment>().requireView()
        idleUntil { costShare.withText("700") != null }
        // The info button's word comes first, then one block per year, oldest first.
        assertEquals(listOf("Info", "2025", "2026"), costShare.texts().take(3))
        // each block's circle drawn (its animation run) with the share it binds (all used), its legend the used and the remaining amount, each beside its dot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        for (circle in views(costShare).filterIsInstance<CircleProgressView>()) {
            // Scrolls the circle into view so checkDrawn sees it drawn.
            circle.requestRectangleOnScreen(Rect(0, 0, circle.width, circle.height), true)
            checkDrawn(circle)
            assertTrue(drawsOnWhite(circle))
            // 1f is the full share: all of that year's amount used.
            assertEquals(1f, circle.primaryProgress)
        }
        val legends = views(costShare).filterIsInstance<FlexboxLayout>()
        // Four legends, two per year block; the second text of each is its amount, used then
        // remaining: 300 and 0, then 700 and 0.
        assertEquals(listOf("CHF 300.00", "CHF 0.00", "CHF 700.00", "CHF 0.00"), legends.map { it.texts()[1] })
        // Child 0 is the legend's dot, child 1 what stands beside it.
        for (legend in legends) checkBeside(legend.getChildAt(0), legend.getChildAt(1))
        // the info button: its placeholder with its word, which opens the info
        assertTrue(drawsOnWhite(firstOf<ImageButton>(costShare)!!))
        tapText(costShare, "Info")
        // its text and link shown
        val info = activity.awaitScreen<CoPaymentsInfoFragment>().requireView()
        checkDrawn(info.withText("Die Kostenbeteiligung besteht aus der Franchise und dem Selbstbehalt.")!!)
        shownText(info, "Mehr zur Kostenbeteiligung")
    }

    /** A child's deductible of CHF 0 draws its ring with a share, not an undefined one. */
    @Test
    fun aChildsCostShareWithoutDeductibleDrawsItsRing() {
        val (activity, person) = openPerson("Luca")
        person.requireView().clickText("Kostenbeteiligung")
        val costShare = activity.awaitScreen<CoPaymentsDetailFragment>().requireView()
        val circles = { views(costShare).filterIsInstance<CircleProgressView>() }
        // isNotEmpty is needed because all is true on an empty list, which would end the wait
        // before any circle exists.
        idleUntil { costShare.withText("2026") != null && circles().isNotEmpty() && circles().all { it.hasPrimaryProgress } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Comparing with an empty list puts any NaN progress into the failure message; a share of
        // used over a deductible of 0 is 0/0.
        assertEquals(emptyList<Float>(), circles().map { it.primaryProgress }.filter { it.isNaN() })
    }

    @Test
    fun insuranceCardFrontAndBackAndFullscreen() {
        val (activity, person) = openPerson()
        tapText(person.requireView(), "Versichertenkarte")
        val card = activity.awaitScreen<InsuranceCardFragment>()
        // Waits for the back side, then checks that the front and the barcode are loaded too.
        idleUntil { card.viewModel.backSvg.value != null }
        assertNotNull(card.viewModel.frontSvg.value)
        assertNotNull(card.viewModel.barcode.value)
        // the first name once, the surname, the social insurance number and the card number
        val shown = card.requireView().texts()
        assertTrue(shown.containsAll(listOf("Anna", "Muster", "756.1234.5678.97", "80756001230000123456")))
        // The first name must appear once only, not repeated elsewhere on the card.
        assertEquals(1, shown.count { it == "Anna" })
        drawScreen(card.requireView(), "insurance-card")
        // the help link shows its text and opens the card's info page
        tapText(card.requireView(), "Mehr zur Versichertenkarte")
        assertEquals(Intent.ACTION_VIEW to "https://portal.insurance.example/insurancecardinfo", nextStarted(activity)!!.let { it.action to it.dataString })
        assertNotNull(card.binding.closeIcon.drawable)
        tap(card.binding.closeIcon) // the card's front
        val intent = nextStarted(activity)!!
        assertEquals(InsuranceCardFullscreenActivity::class.java.name, intent.component!!.className)
        // nextStarted only records the intent, so the fullscreen activity is built from it here
        // and kept in fullscreen for stop to close.
        val full = Robolectric.buildActivity(InsuranceCardFullscreenActivity::class.java, intent).setup().also { fullscreen = it }.get()
        // FLAG_SECURE keeps the card's window out of screenshots and non-secure displays.
        assertTrue(full.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        idleUntil { full.viewModel.backSvg.value != null }
        // Two pages: the card's front and its back.
        assertEquals(2, full.binding.pager.adapter!!.count)
        // the card's sides as page dots under it: each drawn, the shown side's marked; tapping the back's shows the back
        val tabs = card.binding.tabLayout.getChildAt(0) as ViewGroup
        // Draws the whole window into a bitmap and returns the pixel at the tab's middle, found in
        // window coordinates, so a dot's colour is read as shown on screen.
        val dot = { i: Int -> tabs.getChildAt(i).let { checkDrawn(it); val at = IntArray(2).also { a -> it.getLocationInWindow(a) }
            Bitmap.createBitmap(it.rootView.width, it.rootView.height, Bitmap.Config.ARGB_8888).also { b -> it.rootView.draw(Canvas(b)) }.getPixel(at[0] + it.width / 2, at[1] + it.height / 2) } }
        val (front, back) = dot(0) to dot(1)
        // The front is selected at first, so its dot must differ from the back's, and the back's
        // must not vanish into white.
        assertTrue(back != Color.WHITE && front != back)
        tap(tabs.getChildAt(1))
        assertEquals(1, card.binding.pager.currentItem)
        // Once the back is selected, its dot takes the colour the front's had.
        assertEquals(front, dot(1))
    }

    /** Luca's card and personal data show his own name and numbers, not Anna's. */
    @Test
    fun eachPersonShowsTheirOwnCardAndNumbers() {
        val (activity, person) = openPerson("Luca")
        tapText(person.requireView(), "Versichertenkarte")
        val card = activity.awaitScreen<InsuranceCardFragment>()
        idleUntil { card.viewModel.backSvg.value != null }
        shownText(card.requireView(), "Luca")
        shownText(card.requireView(), "756.9876.5432.17")
        // Anna's social insurance number must appear nowhere on Luca's card, not even inside a
        // longer text.
        assertFalse(card.requireView().texts().any { it.contains("756.1234.5678.97") })
        activity.back()

        tapText(person.requireView(), "Persönliche Daten")
        val data = activity.awaitScreen<PersonalDataFragment>().requireView()
        // Waiting on Luca's number also shows that his data, not Anna's, has loaded.
        idleUntil { data.withText("756.9876.5432.17") != null }
        assertFalse(data.texts().any { it.contains("756.1234.5678.97") })
    }
}
