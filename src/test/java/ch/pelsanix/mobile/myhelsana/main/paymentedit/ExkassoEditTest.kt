package ch.pelsanix.mobile.myhelsana.main.paymentedit

import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel3
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The payout-account form as Koin builds it: an IBAN whose check digits do not add up is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ExkassoEditTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun wrongIbanIsRefused() {
        val exkasso = startDemoKoin().get<PaymentEditViewModel3>()
        var refused = 0
        exkasso.validationErrorEvent.observeForever { refused++ }
        exkasso.bankNameField.value.value = "Bank"
        exkasso.zipField.value.value = "8000"
        exkasso.cityField.value.value = "Zürich"

        exkasso.ibanField.value.value = "CH9300762011623852958"
        exkasso.onSaveClicked()
        assertEquals(1, refused)

        exkasso.ibanField.value.value = "CH9300762011623852957"
        assertTrue(exkasso.ibanField.validate().isValid)
    }
}
