package ch.pelsanix.mobile.myhelsana.main.paymentedit

import android.os.Looper
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel4
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Premium frequency: the choice leaves out the current rhythm, and saving without a choice is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PaymentFrequencyEditTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun offersOnlyOtherFrequenciesAndRefusesNoChoice() {
        val koin = startDemoKoin()
        val partner = (koin.get<PartnerRepository>().partners.blockingFirst() as RxResult.Next).value.first()
        val form = koin.get<PaymentEditViewModel4>()
        var refused = 0
        form.validationErrorEvent.observeForever { refused++ }

        form.loadPartner(partner.geburtsdatum2!!)
        val deadline = System.currentTimeMillis() + 10_000
        while ((form.frequency.value == null || form.frequencyField.getItems().isEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }

        val offered = form.frequencyField.getItems()
        assertTrue(offered.isNotEmpty())
        assertFalse(offered.contains(form.frequency.value))
        assertFalse(offered.contains(PaymentFrequency.UNKNOWN))

        form.save()
        assertEquals(1, refused)
    }
}
