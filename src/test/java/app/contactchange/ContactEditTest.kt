package app.contactchange

import android.os.Looper
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The contact form as the app's Koin graph builds it, filled from the demo partner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ContactEditTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun unchangedContactSendsNothingAndAWrongEmailIsRefused() {
        val koin = startDemoKoin()
        val form = koin.get<PersonalContactViewModel>()

        form.loadPartner("4856252")
        val deadline = System.currentTimeMillis() + 10_000
        while (form.contactChangeModel.partner == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()

        form.submit()
        val alert = form.alertBar.value as AlertBar.AlertState.Alert
        assertEquals(koin.get<android.content.Context>().getString(R.string.general_form_no_mutation), alert.message)

        form.emailField.value.value = "anna.muster@"
        form.submit()
        assertEquals(true, form.emailField.error.value != null)
        assertNull(form.contactChangeModel.contactChangeRequest)

        form.emailField.value.value = "anna.neu@example.ch"
        form.submit()
        assertEquals("anna.neu@example.ch", form.contactChangeModel.contactChangeRequest!!.email)
    }
}
