/*
 * Signs in through the LocalStage rule against its local backend, then drives MainActivity as a
 * user would. It switches bottom-navigation tabs, taps rows by their visible text and checks the
 * texts in the fragment that R.id.content holds. The view helpers walk the tree depth-first, and
 * settle advances the main looper after each step so that server answers are shown before anything
 * is read.
 */
package ch.pelsanix.mobile.myhelsana.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.pelsanix.mobile.myhelsana.entry.view.LocalStage
import ch.pelsanix.mobile.myhelsana.entry.view.next
import ch.pelsanix.mobile.myhelsana.entry.view.step
import ch.pelsanix.mobile.myhelsana.main.messages.view.MessageActivity
import ch.pelsanix.mobile.myhelsana.main.messages.view.NewMessageFragment
import ch.pelsanix.mobile.myhelsana.main.overview.view.OverviewFragment
import ch.pelsanix.myPelsanix.R
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.order.AddressChangeWrapper
import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressChangeDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressChangeMetadataDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.AddressUpdateReasonType
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import java.time.Duration
import java.util.Date
import org.koin.core.context.GlobalContext
import org.robolectric.util.ReflectionHelpers
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Real mode from the app's start: signed in through the local backend's stand-in, every tab shows the server's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class LocalBackendTest {

    @get:Rule
    val local = LocalStage()

    /**
     * Collects the text of every TextView in depth-first child order, including buttons and edit
     * fields since they extend TextView; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView, in depth-first order, whose text equals [text] exactly, or null
     * when none does.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Returns [view] itself if it has a click listener, otherwise its first descendant that has
     * one, or null.
     */
    private fun clickable(view: View): View? = when {
        view.hasOnClickListeners() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
        else -> null
    }

    /** Taps the row or button showing [text]: the first view with a click listener around it. */
    private fun tap(root: View, text: String) {
        var view: View? = find(root, text)
        // Climbs from the found text towards the root until some ancestor's subtree holds a click
        // listener. The walk ends at null once the parent is no longer a View, and then
        // checkNotNull fails with the text in its message.
        while (view != null && clickable(view) == null) view = view.parent as? View
        checkNotNull(view?.let(::clickable)) { "nothing to tap at $text" }
        // The single-argument tap receives the text view itself, found again from the root; the
        // climb above only checks that something clickable surrounds it.
        tap(find(root, text)!!)
        settle()
    }

    /**
     * Ten steps of 100 ms advance the main looper's clock by one second in all, running in order
     * every task that is posted or delayed within that second.
     */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun signIn(): MainActivity = local.signIn()

    private fun MainActivity.shown(): View = supportFragmentManager.findFragmentById(R.id.content)!!.requireView()

    /** Each tab shows the server's data; an announcement dismissed on Home stays away after More and back, and the read-only banner shows. */
    @Test
    fun eachTabShowsTheServersData() {
        val main = signIn()
        val announcement = (main.shownScreen() as OverviewFragment).binding.alertBar
        assertTrue(announcement.texts().single().startsWith("Gesund durchs Jahr"))
        tap(announcement.findViewById<View>(R.id.dismiss)!!)
        // Switched on after the dismissal, so the Home screen shown again after More must hold
        // only the read-replica banner; single() fails if the dismissed announcement returns
        // beside it.
        local.backend.readReplica = true
        main.openTab(R.id.navigation_more)
        val banner = (main.openTab(R.id.navigation_home) as OverviewFragment).binding.alertBar
        assertTrue(banner.texts().single().startsWith(main.getString(R.string.readreplica_title)))
        val tabs = main.requireViewBinding().bottomNav
        // Each pair is a tab and one text that its screen must contain; the text is also the
        // assertion's failure message.
        for ((tab, text) in listOf(R.id.navigation_home to "Anna", R.id.navigation_invoices to "Prämienrechnung 2026-02",
                R.id.navigation_scan to "Rechnung eingereicht - Apotheke", R.id.navigation_messages to "Frage zur Prämienrechnung",
                R.id.navigation_more to "Anna Muster")) {
            tabs.selectedItemId = tab
            settle()
            assertTrue(text, text in texts(main.shown()))
        }
    }

    /** A reply sent from the conversation shows in it after a pull to refresh; an address change shows in the orders journal. */
    @Test
    fun aSentMessageAndASubmittedChangeComeBackFromTheServer() {
        val main = signIn()
        main.requireViewBinding().bottomNav.selectedItemId = R.id.navigation_messages
        settle()
        tap(main.shown(), "Frage zur Prämienrechnung")
        tapAction(main.window.decorView, R.id.message_reply)
        // nextStarted returns the intent that the reply action started, or null after five
        // seconds, and the rule opens the message screen from it.
        val reply = local.open(MessageActivity::class.java, nextStarted(main))
        val compose = reply.supportFragmentManager.findFragmentById(R.id.content) as NewMessageFragment
        // The text goes into the EditText inside the message input view, as typing would put it.
        compose.requireViewBinding().messageInput.findViewById<TextView>(R.id.editText)!!.text = "Danke, erledigt."
        settle()
        tapAction(reply.window.decorView, R.id.send_message)
        settle()
        fun refreshLayout(view: View): SwipeRefreshLayout? = view as? SwipeRefreshLayout
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { refreshLayout(group.getChildAt(it)) } }
        // the pull to refresh: the layout hands the gesture to its listener
        (ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(refreshLayout(main.shown()), "mListener")).onRefresh()
        settle()
        // After the refresh, the sent reply must appear in the conversation shown in the main
        // screen's content.
        assertTrue("Danke, erledigt." in texts(main.shown()))

        // the address edit's submission, as its screen sends it, then More's orders journal lists it
        val koin = GlobalContext.get()
        // The first emission must be RxResult.Next, or the cast throws.
        val partners = (koin.get<PartnerRepository>().partners.blockingFirst() as RxResult.Next).value
        val address = AddressChangeDto(
            metadata = AddressChangeMetadataDto(Date(), AddressUpdateReasonType.MOVING_HOME, false),
            ort = "Bern", strasseNrReihenfolge = "STRASSE_NR", addressArt = "Domiziladresse", strasse = "Neugasse",
            postfach = null, hausnummer = "5", land = "CH", kanton = "BE", postfachOhneNr = false, plz = "3000",
            plzZusatz = "00", zusatz3VorStr = null, gemeindenummer = 351,
        )
        // The change is submitted for the first partner; blockingFirst waits until the repository
        // emits.
        koin.get<PartnerRepository>().updateAddress(AddressChangeWrapper(address), partners.first()).blockingFirst()
        main.requireViewBinding().bottomNav.selectedItemId = R.id.navigation_more
        settle()
        tap(main.shown(), "Aufträge")
        settle()
        // The orders journal opened from the "Aufträge" row must list the submitted change as
        // "Adressänderung".
        assertTrue("Adressänderung" in texts(main.shown()))
    }
}
