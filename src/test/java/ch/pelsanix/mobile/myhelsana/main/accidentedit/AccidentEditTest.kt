/*
 * Drives the accident form's view model through the graph that startDemoKoin builds, checking what
 * a save does when accident cover is excluded. Each test takes AccidentChangeModel and
 * AccidentEditViewModel2 from the same graph. It reads the outcome of onSave from the model's
 * draft and from the form's live data.
 */
package ch.pelsanix.mobile.myhelsana.main.accidentedit

import android.os.Looper
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import app.partner.PartnerView
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType
import ch.pelsanix.mobile.myhelsana.data.partner.PartnerDto
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Gender
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentChangeModel
import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentEditViewModel2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.GregorianCalendar

/** The accident form as the app's Koin graph builds it, on the demo partner and contract. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AccidentEditTest {

    /**
     * Koin holds its graph globally, so stopping it here lets each test's startDemoKoin begin with
     * a graph of its own.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun excludingCoverPastTheAgeLimitNeedsAnAttachment() {
        val koin = startDemoKoin()
        // Both come from one graph, and the asserts below expect a save on form to land in
        // model.draft.
        val model = koin.get<AccidentChangeModel>()
        val form = koin.get<AccidentEditViewModel2>()

        form.loadPartner("4856253")
        form.loadPolicy("4856253", "V-4856253")
        // The loads finish on the main looper, so this loop runs posted work until both record and
        // details arrive. It gives up after 10 seconds, and a load that never ends then fails at
        // the !! below instead of hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while ((model.record == null || model.details == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Kept so that the second save can run on the loaded demo partner again.
        val young = model.record!!
        // Excluded cover and picker position 1: the state a user leaves before tapping save.
        form.accidentInclusionSwitch.inclusionType.value = AccidentInclusionType.COD_ausgeschlossen_HEL
        form.partnerModel.selectedPositionLiveData.value = 1

        // A male partner born on 1 January 1950 (GregorianCalendar counts months from 0), past the
        // age limit that the test's name refers to.
        model.record = PartnerView(PartnerDto(partnerId = "4856253", geschlecht = Gender.maennlich,
            geburtsdatum = GregorianCalendar(1950, 0, 1).time))
        form.onSave()
        shadowOf(Looper.getMainLooper()).idle()
        // The save is refused: the form flags its attachments and no draft is written.
        assertTrue(form.attachmentsChanged.value!!)
        assertNull(model.draft)

        // Back on the demo partner, the same save goes through; the assertion follows onSave with
        // no idle, so the draft is expected at once.
        model.record = young
        form.onSave()
        assertEquals(AccidentInclusionType.COD_ausgeschlossen_HEL, model.draft!!.unfallEinschluss)
    }

    /** A save tapped before the contract's product has loaded gets the no-change notice. */
    @Test
    fun aSaveBeforeTheProductHasLoadedIsRefused() {
        val koin = startDemoKoin()
        val model = koin.get<AccidentChangeModel>()
        val form = koin.get<AccidentEditViewModel2>()
        // Nothing is loaded in this test, so the product is still missing when save is tapped.
        form.partnerModel.selectedPositionLiveData.value = 1
        form.onSave()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(model.draft)
        // The refusal shows as an Alert state on the form's alert bar.
        assertTrue(form.alertMessage.value is ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState.Alert)
    }
}
