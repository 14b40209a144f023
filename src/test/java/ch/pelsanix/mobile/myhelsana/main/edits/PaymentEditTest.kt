/*
 * Drives the payment-information edits under Robolectric with Koin. Each test calls openArea to
 * open the person page's payment card, tap one enabled area and return the main screen. The test
 * then starts the edit activity from it and fills the form. It steps on with check until the
 * expected fragment is in front. The payout and direct-debit flows both refuse an IBAN, wait for
 * the background bank lookup that fills and locks the bank field, and end on the confirmation.
 * Activities built here are added to opened, and stop runs closeAll and stopKoin after every test.
 */
package ch.pelsanix.mobile.myhelsana.main.edits

import ch.pelsanix.mobile.myhelsana.main.pickInSpinner
import ch.pelsanix.mobile.myhelsana.main.texts
import ch.pelsanix.mobile.myhelsana.main.clickables
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.firstOf
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.mobile.myhelsana.main.checkBeside
import ch.pelsanix.mobile.myhelsana.main.shared.WebViewActivity
import android.webkit.WebView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.widget.EditText
import android.widget.LinearLayout
import android.view.View
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.Intent
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.InkassoEditActivity
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.InkassoEditConfirmationFragment
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.InkassoEditFragment
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.InkassoEditSelectionFragment
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.InkassoReviewFragment
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.PaymentFrequencyEditActivity
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.PaymentFrequencyReviewFragment
import android.widget.CheckBox
import android.widget.TextView
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.ExkassoEditActivity
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.ExkassoEditFragment
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.ExkassoReviewFragment
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import app.payer.PayerView
import ch.pelsanix.mobile.myhelsana.data.zahler.PayerDto
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PayerType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home -> person -> payment information: the premium rhythm, direct debit (inkasso) and payout account (exkasso) changes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PaymentEditTest {

    /**
     * Runs after every test, passed or failed. stopKoin ends the global Koin context, so the next
     * test's application can start its own without a clash.
     */
    @After
    fun stop() {
        closeAll()
        stopKoin()
    }

    @Test
    fun payoutAccountRunsToConfirmationAndAWrongIbanIsRefused() {
        // Index 2 picks the third enabled area, the payout account. The main screen that openArea
        // returns is what start is given along with the expected activity class.
        val edit = start(ExkassoEditActivity::class.java, openArea(2))
        // The !! requires a fragment to be in front as soon as start returns; the same form view
        // is reused through the whole test.
        val form = edit.shown()!!.requireView()
        val iban = field(form, "IBAN")
        val bank = field(form, "Finanzinstitut")

        (iban.input() as EditText).setText("CH9300762011623852958")
        // The first IBAN is refused: the form stays on the edit fragment and the IBAN field
        // carries a non-empty error.
        edit.check()
        assertTrue(edit.shown() is ExkassoEditFragment)
        assertNotEquals("", iban.error().toString())

        (iban.input() as EditText).setText("DE89370400440532013000")
        // idle lets the text change settle before the form is searched for the fee checkbox.
        idle()
        // single throws unless exactly one checkbox text starts with the fee wording, so the form
        // may hold only one.
        val fees = descendants(form).filterIsInstance<CheckBox>().single { it.text.startsWith("Ich akzeptiere die Gebühren") }
        assertTrue(fees.isShown) // a foreign IBAN asks to accept the fees abroad
        // With the fee box unticked, the foreign IBAN still cannot pass the check.
        edit.check()
        assertTrue(edit.shown() is ExkassoEditFragment)

        (bank.input() as EditText).setText("")
        // The bank field is emptied first, so the wait below ends only once the lookup has written
        // into it. Moving focus from the IBAN to the bank field is what leaves the IBAN field.
        iban.input().requestFocus()
        (iban.input() as EditText).setText("CH5604835012345678009")
        bank.input().requestFocus()
        idleUntil { (bank.input() as EditText).text.isNotEmpty() } // the bank lookup answers in the background
        assertEquals("PostFinance AG", (bank.input() as EditText).text.toString())
        // Both the field's wrapper and its inner input are disabled, so the bank can't be typed
        // over.
        assertFalse(bank.isEnabled)
        assertFalse(bank.input().isEnabled) // the looked-up bank is locked
        // The same checkbox reference is checked again: with the new IBAN it is hidden.
        assertFalse(fees.isShown)

        tapText(form, "Anna Muster") // the holder choice, below the account's fields
        // The lambda names the fragment the step should reach; the assert after it fails the test
        // if that fragment never came.
        edit.check { edit.shown() is ExkassoReviewFragment }
        assertTrue(edit.shown() is ExkassoReviewFragment)
        // The review's view is fetched again for each row, since the fragment in front changed
        // after the check.
        beside(edit.shown()!!.requireView(), "Kontoangaben", "Bank")
        beside(edit.shown()!!.requireView(), "Kontoinhaber", "Anna Muster")
        edit.check { edit.shown() is OrderConfirmationFragment }
        assertTrue(edit.shown() is OrderConfirmationFragment)
    }

    /** The payment information's areas that a tap opens, once enabled, in layout order: direct debit, premium rhythm, payout account. */
    private fun openArea(index: Int) = openPersonPage { it.cardE.root }.also { main ->
        val areas = { main.shown()!!.requireView().clickables().filter { (it is ConstraintLayout || it is LinearLayout) && it.isEnabled } }
        // The areas are queried again on each poll because they only count once enabled. For
        // example, index 2 waits until at least three enabled areas exist.
        idleUntil { areas().size > index }
        tap(areas()[index]) // its middle, where its texts are (its info link stands above it)
    }

    @Test
    fun premiumRhythmChangeOffersTheOtherRhythmsWithTheirDateAndRunsToConfirmation() {
        // Index 1 is the premium rhythm area.
        val edit = start(PaymentFrequencyEditActivity::class.java, openArea(1))
        val form = edit.shown()!!.requireView()
        val rhythm = field(form, "Neuer Zahlungsrhythmus").input() as Spinner
        // Waits until the choices are loaded (more than one item) and no validity date is shown
        // yet. The date appears only after a new rhythm is picked.
        idleUntil { rhythm.adapter.count > 1 && form.texts().none { it.startsWith("Gültig ab ") } }
        beside(form, "Bisheriger Zahlungsrhythmus", "Monatlich")

        // With no new rhythm picked, check must not reach the review.
        edit.check()
        assertTrue(edit.shown() !is PaymentFrequencyReviewFragment)
        // Items from position 1 onward are read, so position 0 is left out. For example, five
        // items give the four rhythms compared below.
        val offered = (1 until rhythm.adapter.count).map { rhythm.adapter.getItem(it).toString() }
        assertEquals(listOf("Jährlich", "Alle 2 Monate", "Vierteljährlich", "Halbjährlich"), offered) // all but the current (monthly)

        pickInSpinner(rhythm, "Jährlich")
        // Picking a rhythm brings up the validity date; waiting for it keeps the check from
        // running before the date is there.
        idleUntil { form.texts().any { it.startsWith("Gültig ab ") } }
        edit.check { edit.shown() is PaymentFrequencyReviewFragment }
        assertTrue(edit.shown() is PaymentFrequencyReviewFragment)
        beside(edit.shown()!!.requireView(), "Neuer Zahlungsrhythmus", "Jährlich")
        beside(edit.shown()!!.requireView(), "Bisheriger Zahlungsrhythmus", "Monatlich")
        // The review must also show the validity label.
        shownText(edit.shown()!!.requireView(), "Gültig ab")
        edit.check { edit.shown() is OrderConfirmationFragment }
        assertTrue(edit.shown() is OrderConfirmationFragment)
    }

    @Test
    fun directDebitRunsItsFiveStepsAndOpensTheAuthorization() {
        // Index 0 is the direct-debit area; its first step lists the payment methods.
        val edit = start(InkassoEditActivity::class.java, openArea(0))
        val methods = edit.shown()!!.requireView()
        shownText(methods, "Prämien per Lastschrift bezahlen")
        tapText(methods, "Mehr über Zahlungsarten")
        // nextStarted reads the intent the edit activity started. checkNotNull fails with the
        // message if the link started nothing. That intent builds a WebViewActivity, which is
        // added to opened and set up.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, checkNotNull(nextStarted(edit)) { "the link opened nothing" }).also { opened += it }.setup().get()
        idle()
        // The loaded URL is read from the Robolectric shadow of the first WebView in the page's
        // window.
        assertEquals("https://portal.insurance.example/payment-methods", shadowOf(firstOf<WebView>(page.window.decorView)).lastLoadedUrl)
        edit.check { edit.shown() is InkassoEditSelectionFragment }
        // The checkboxes come in layout order, so index 1 is the second choice, tapped next.
        val choices = descendants(edit.shown()!!.requireView()).filterIsInstance<CheckBox>()
        assertEquals(listOf("Prämien", "Kostenbeteiligung"), choices.map { it.text.toString() })
        tap(choices[1])
        edit.check { edit.shown() is InkassoEditFragment }
        val form = edit.shown()!!.requireView()
        val iban = field(form, "IBAN")
        val bank = field(form, "Finanzinstitut")
        // The account's fields are shown; the other holder's names only once another holder is chosen.
        listOf("IBAN", "Finanzinstitut", "Strasse", "Nr.", "PLZ", "Ort").forEach { shownOnScroll(form, it) }
        // No shown text view reads exactly either holder-name label while the default holder is
        // chosen.
        assertTrue(descendants(form).none { it is TextView && it.isShown && it.text.toString() in listOf("Vorname", "Name") })

        (iban.input() as EditText).setText("DE89370400440532013000")
        // The foreign IBAN is refused here outright, whereas the payout flow only asked for the
        // fee box.
        edit.check()
        assertTrue(edit.shown() is InkassoEditFragment)
        assertNotEquals("", iban.error().toString())

        // The tap gives the IBAN field focus, so tapping another field later moves focus away and
        // starts the lookup.
        tap(iban.input())
        assertTrue(iban.input().hasFocus())
        (iban.input() as EditText).setText("ch5604835012345678009")
        assertEquals("CH5604835012345678009", (iban.input() as EditText).text.toString()) // the IBAN is written in capitals
        tap(field(form, "Strasse").input()) // leaving the field (tapping another) looks the bank up
        idleUntil { (bank.input() as EditText).text.isNotEmpty() && !bank.isEnabled } // the lookup answers in the background
        assertFalse(bank.isEnabled)
        edit.check { edit.shown() is InkassoReviewFragment }
        assertTrue(edit.shown() is InkassoReviewFragment)
        // Each section label must be shown on the review.
        listOf("Zahlungsart", "Gilt für", "Prämien", "Kontoangaben", "Kontoinhaber").forEach { shownText(edit.shown()!!.requireView(), it) }
        edit.check { edit.shown() is InkassoEditConfirmationFragment }
        assertTrue(edit.shown() is InkassoEditConfirmationFragment)
        // single requires exactly one clickable TextView on the confirmation.
        edit.shown()!!.requireView().clickables().filterIsInstance<TextView>().single().let { open ->
            assertEquals("LSV-Ermächtigung öffnen", open.text.toString()) // the bank lookup gives the type BANK
            tap(open)
        }
        // Tapping the link starts a viewing intent for a PDF, read back from the edit activity.
        val viewer = nextStarted(edit)!!
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
    }

    /** Turning the phone (the screen built anew) on the first step: the check still leads on to the choice. */
    @Test
    fun directDebitGoesOnAfterTheScreenIsRebuilt() {
        // start's activity is taken back from opened.last() and recreated, as a configuration
        // change does. get returns the new instance, so the first activity's reference is not
        // used.
        start(InkassoEditActivity::class.java, openArea(0))
        val edit = opened.last().recreate().get() as InkassoEditActivity
        // idle lets the rebuilt fragment and its data settle before the check.
        idle()
        edit.check { edit.shown() is InkassoEditSelectionFragment }
        assertTrue(edit.shown() is InkassoEditSelectionFragment)
    }

    /** A payer whose list holds only its premium (inkasso) entry has no payout entry. */
    @Test
    fun aPayerWithOnlyItsPremiumEntryHasNoPayoutEntry() {
        // Gson builds a payer list with a single entry, typed inkasso, and PayerView is built from
        // it.
        val payer = PayerView(com.google.gson.Gson().fromJson("""{"_embedded":{"zahler":[{"zahlungsartCode":"monatlich","typ":"inkasso"}]}}""", PayerDto::class.java))
        // The inkasso entry becomes inkassoPayer; with no entry of the other type, exkassoPayer
        // stays null.
        assertEquals(PayerType.inkasso, payer.inkassoPayer?.payerType)
        assertEquals(null, payer.exkassoPayer)
    }

    /** The shown label [label] stands on the line of its shown value [value], left of it. */
    private fun beside(root: View, label: String, value: String) = checkBeside(shownText(root, label), shownText(root, value))
}
