/*
 * Drives the insurance-card order from the More tab. A check with nothing chosen stays on the form
 * and puts an error on the reason field. Choosing a person and a reason then leads to the summary
 * and to the order confirmation.
 */
package ch.pelsanix.mobile.myhelsana.main.edits

import ch.pelsanix.mobile.myhelsana.main.pickInSpinner
import ch.pelsanix.mobile.myhelsana.main.texts
import ch.pelsanix.mobile.myhelsana.main.clickables
import ch.pelsanix.mobile.myhelsana.main.idle
import android.widget.RadioButton
import android.widget.Spinner
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.view.InsuranceCardRequestEditActivity
import ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.view.InsuranceCardRequestEditFragment
import ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.view.InsuranceCardRequestFragment
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** More -> order an insurance card: nothing picked is refused; a person and a reason run to the confirmation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class InsuranceCardOrderTest {

    @After
    fun stop() {
        closeAll()
        stopKoin()
    }

    @Test
    fun orderRunsFromMoreToConfirmation() {
        val main = openFullDemoMainScreen()
        tap(main.findViewById<android.view.View>(R.id.navigation_more)!!)
        tapText(main.shown()!!.requireView(), "Versichertenkarte bestellen")
        val order = start(InsuranceCardRequestEditActivity::class.java, main)
        val form = order.shown()!!.requireView()
        // The person choices are radio buttons that load asynchronously, so the test waits for
        // them before checking.
        idleUntil { descendants(form).any { it is RadioButton } }

        order.check()
        assertTrue(order.shown() is InsuranceCardRequestEditFragment)
        // The reason field is found by its label, which reads the same as the order's title text.
        val reason = field(form, "Versichertenkarte bestellen")
        // The refused check must leave a non-empty error under the reason field.
        assertNotEquals("", reason.error().toString())

        // Tapping the person's name selects that person's radio button.
        tapText(form, "Anna Muster")
        pickInSpinner(reason.input() as Spinner, "Verloren")
        idle()
        // The second screen lists the person and the reason before the final check sends the
        // order.
        order.check { order.shown() is InsuranceCardRequestFragment }
        assertTrue(order.shown() is InsuranceCardRequestFragment)
        listOf("Versicherte Person", "Grund").forEach { shownText(order.shown()!!.requireView(), it) }
        order.check { order.shown() is OrderConfirmationFragment }
        assertTrue(order.shown() is OrderConfirmationFragment)
    }
}
