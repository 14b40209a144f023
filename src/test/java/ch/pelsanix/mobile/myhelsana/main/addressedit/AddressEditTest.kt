package ch.pelsanix.mobile.myhelsana.main.addressedit

import android.os.Looper
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.AddressEditViewModel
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

/** The address form as the app's Koin graph builds it, filled from the demo partner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AddressEditTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun unchangedAddressSendsNothingAndAChangedStreetBuildsTheRequest() {
        val koin = startDemoKoin()
        val partner = (koin.get<PartnerRepository>().partners.blockingFirst() as RxResult.Next).value.first()
        val form = koin.get<AddressEditViewModel>()

        form.loadPartner(partner.geburtsdatum2!!)
        val deadline = System.currentTimeMillis() + 10_000
        while (form.getAddressChangeModel().getPartner() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // the spinners' bindings write the picked position (0 is the hint)
        form.getDate().selectedPositionLiveData.value = 1
        form.getReason().selectedPositionLiveData.value = 1

        form.onSave()
        val alert = form.getAlertState().value as AlertBar.AlertState.Alert
        assertEquals(koin.get<android.content.Context>().getString(R.string.general_form_no_mutation), alert.message)
        assertNull(form.getAddressChangeModel().getRequest())

        form.getStreet().value.value = "Neue Gasse"
        form.onSave()
        assertEquals("Neue Gasse", form.getAddressChangeModel().getRequest()!!.dto.strasse)
    }
}
