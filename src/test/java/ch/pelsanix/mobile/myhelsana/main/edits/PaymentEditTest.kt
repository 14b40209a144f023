package ch.pelsanix.mobile.myhelsana.main.edits

import ch.pelsanix.mobile.myhelsana.main.idleUntil
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.ExkassoEditActivity
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.ExkassoEditFragment
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.ExkassoReviewFragment
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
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

/** Home -> person -> payment information: the payout account (exkasso) change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PaymentEditTest {

    @After
    fun stop() {
        closeAll()
        stopKoin()
    }

    @Test
    fun payoutAccountRunsToConfirmationAndAWrongIbanIsRefused() {
        val main = openPersonPage { it.cardE.root }
        clickables(main.shown()!!.requireView()).first { it is LinearLayout }.performClick()
        val edit = start(ExkassoEditActivity::class.java, main)
        val form = edit.shown()!!.requireView()
        val iban = field(form, "IBAN")
        val bank = field(form, "Finanzinstitut")

        (iban.input() as EditText).setText("CH9300762011623852958")
        edit.check()
        assertTrue(edit.shown() is ExkassoEditFragment)
        assertNotEquals("", iban.error().toString())

        (bank.input() as EditText).setText("")
        iban.input().requestFocus()
        (iban.input() as EditText).setText("CH5604835012345678009")
        bank.input().requestFocus()
        idleUntil { (bank.input() as EditText).text.isNotEmpty() } // the bank lookup answers in the background
        assertEquals("PostFinance AG", (bank.input() as EditText).text.toString())
        assertFalse(bank.isEnabled)

        descendants(form).filterIsInstance<RadioButton>().first { it.text == "Anna Muster" }.performClick()
        edit.check { edit.shown() is ExkassoReviewFragment }
        assertTrue(edit.shown() is ExkassoReviewFragment)
        edit.check { edit.shown() is OrderConfirmationFragment }
        assertTrue(edit.shown() is OrderConfirmationFragment)
    }
}
