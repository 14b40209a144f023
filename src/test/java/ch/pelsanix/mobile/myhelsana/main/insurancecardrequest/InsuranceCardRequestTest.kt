package ch.pelsanix.mobile.myhelsana.main.insurancecardrequest

import android.os.Looper
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.InsuranceCardReasonType
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel.InsuranceCardRequestFormViewModel
import ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel.InsuranceCardRequestSubmitViewModel
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Ordering an insurance card: the form refuses a missing reason, then the review sends the order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class InsuranceCardRequestTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun pickedPersonAndReasonAreSentAsAnOrder() {
        val koin = startDemoKoin()
        val form = koin.get<InsuranceCardRequestFormViewModel>()
        var toReview = 0
        form.confirmNavigation.observeForever { toReview++ }

        form.refreshPartners()
        idleUntil { form.partnerField.models.isNotEmpty() }
        form.partnerField.selectModel(form.partnerField.models.first())
        shadowOf(Looper.getMainLooper()).idle()

        form.submit()
        assertEquals(0, toReview)
        assertNull(koin.get<InsuranceCardRequestSubmitViewModel>().model.partner)

        form.reasonField.select(InsuranceCardReasonType.LOST)
        form.submit()
        assertEquals(1, toReview)

        val review = koin.get<InsuranceCardRequestSubmitViewModel>()
        assertEquals(InsuranceCardReasonType.LOST, review.model.reasonType)
        var sent = 0
        review.successEvent.observeForever { sent++ }
        review.submit()
        idleUntil { sent > 0 || review.alert.value != null }
        assertEquals(1, sent)
    }
}
