/*
 * Tests the two product edits reached from a contract's detail screen: the accident cover and the
 * deductible. openContractEdit walks from More to the contracts list and the first contract's
 * detail, then taps one of the first product's edit rows by index. The accident test covers the
 * preselected switch, the no-change alert, the age rule (by swapping the partner record in the
 * model held by Koin), oversized-attachment handling and the run to confirmation. The deductible
 * tests cover its preselection, banner and info dialog, the run to confirmation, and a review
 * rebuilt from saved state after the model was cleared.
 */
package ch.pelsanix.mobile.myhelsana.main.edits

import ch.pelsanix.mobile.myhelsana.main.pickInSpinner
import ch.pelsanix.mobile.myhelsana.main.pickedFile
import ch.pelsanix.mobile.myhelsana.main.registerPickedFiles
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import ch.pelsanix.mobile.myhelsana.helpers.AppConfigHolder
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.accidentedit.view.AccidentEditActivity
import ch.pelsanix.mobile.myhelsana.main.accidentedit.view.AccidentEditFragment
import ch.pelsanix.mobile.myhelsana.main.accidentedit.view.AccidentInclusionButton
import ch.pelsanix.mobile.myhelsana.main.accidentedit.view.AccidentReviewFragment
import ch.pelsanix.mobile.myhelsana.main.contracts.view.ContractDetailFragment
import ch.pelsanix.mobile.myhelsana.main.contracts.view.ContractsFragment
import ch.pelsanix.mobile.myhelsana.main.garvovex.view.FranchiseButton
import ch.pelsanix.mobile.myhelsana.main.garvovex.view.FranchiseReviewFragment
import ch.pelsanix.mobile.myhelsana.main.garvovex.view.GarvoVexActivity
import ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.FranchiseChangeModel
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentChangeModel
import ch.pelsanix.mobile.myhelsana.data.partner.PartnerDto
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Gender
import app.partner.PartnerView
import org.koin.core.context.GlobalContext
import java.util.GregorianCalendar
import java.io.RandomAccessFile
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.lists
import ch.pelsanix.mobile.myhelsana.main.rowAt
import ch.pelsanix.mobile.myhelsana.main.shownRows
import ch.pelsanix.mobile.myhelsana.main.takeOffFile
import ch.pelsanix.mobile.myhelsana.main.more.view.MoreFragment
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.openTab
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import ch.pelsanix.mobile.myhelsana.main.shownScreen
import ch.pelsanix.mobile.myhelsana.main.views
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.checkStacked
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.main.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** More -> Contracts -> a contract's detail: its product's deductible and accident cover buttons, each flow to its confirmation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ContractEditTest {

    /**
     * Closes the built activities and stops Koin, so each test starts the application with a fresh
     * container.
     */
    @After
    fun stop() {
        closeAll()
        stopKoin()
    }

    /** Clicks the first product's edit button at [button] (0 deductible, 1 accident cover) of the first contract's detail. */
    private fun openContractEdit(button: Int): MainActivity {
        val main = openFullDemoMainScreen()
        // The profile row on More leads to the contracts list, which the next line reads as the
        // shown screen.
        tap((main.openTab(R.id.navigation_more) as MoreFragment).requireViewBinding().profileRow.root)
        val contracts = (main.shownScreen() as ContractsFragment).requireViewBinding().contentLayout
        // The contract rows load asynchronously, so the test idles until at least one exists
        // before tapping.
        idleUntil { contracts.childCount > 0 }
        // Taps the first clickable view inside the first contract row, which opens its detail.
        tap(views(contracts.getChildAt(0)).first { it.hasOnClickListeners() })
        val products = (main.shownScreen() as ContractDetailFragment).requireViewBinding().contentLayout as ViewGroup
        idleUntil { products.childCount > 0 }
        // each edit row under its label (the detail's dialog is not drawn yet, so the labels are read)
        listOf("Franchise", "Unfalldeckung").forEach { shownText(products.getChildAt(0), it) }
        // Only the visible clickable ConstraintLayouts count as edit rows, so index 0 is the
        // deductible and index 1 the accident cover. This holds only while the rows keep that
        // order.
        tap(views(products.getChildAt(0)).filter { it is ConstraintLayout && it.hasOnClickListeners() && it.isShown }[button])
        // The main activity is returned because start reads the intent that this tap launched from
        // it.
        return main
    }

    @Test
    fun accidentCoverChangeWithAnAttachmentRunsToConfirmation() {
        registerPickedFiles()
        // start fails unless the launched intent names the accident edit activity.
        val edit = start(AccidentEditActivity::class.java, openContractEdit(1))
        val form = edit.shown()!!.requireView()
        // The lambda searches the form again on each call, so later calls see the switches'
        // current state.
        val switches = { descendants(form).filterIsInstance<AccidentInclusionButton>() }
        // A switch becomes activated only once the current cover is loaded, so this waits for the
        // model.
        idleUntil { switches().any { it.isActivated } }
        assertEquals(AccidentInclusionType.COD_ausgeschlossen_HEL, switches().single { it.isActivated }.accidentInclusion)
        assertEquals(listOf("Ausgeschlossen", "Eingeschlossen"), switches().map { it.text.toString() })
        // Picking the second valid-from date still leads to the no-change alert below, so a date
        // alone is not treated as a change.
        pickInSpinner(field(form, "Gültig ab").input() as Spinner, 1)
        idle()

        edit.check()
        assertEquals(edit.getString(R.string.general_form_no_mutation), edit.alert().toString())
        listOf(R.string.accident_change_info, R.string.edit_anhaenge, R.string.accident_anhaenge_hinweis, R.string.accident_per_email)
            .map { edit.getString(it) }.forEach { shownText(form, it) }

        // Both demo people are too young for the age limit: the form's partner record stands in for one past it.
        val model = GlobalContext.get().get<AccidentChangeModel>()
        val young = model.record!!
        // The partner ID is kept, so only gender and age differ from the real record.
        model.record = PartnerView(PartnerDto(partnerId = young.partnerId, geschlecht = Gender.maennlich, geburtsdatum = GregorianCalendar(1950, 0, 1).time))
        // With cover still excluded and the swapped person past the age limit, the check is
        // refused and the form shows the text asking for proof of other accident insurance.
        edit.check()
        assertTrue(edit.shown() is AccidentEditFragment)
        shownText(form, "Sie haben das Pensionsalter erreicht. Um die Unfalldeckung auszuschliessen, legen Sie bitte eine Bestätigung Ihrer anderweitigen Unfallversicherung bei.")
        // The original record is put back, so the rest of the flow runs for the demo person.
        model.record = young

        // Switching to included cover is the change the flow sends.
        tap(switches().single { it.accidentInclusion == AccidentInclusionType.COD_eingeschlossen_HEL })
        idle()
        assertTrue(switches().single { it.isActivated }.accidentInclusion == AccidentInclusionType.COD_eingeschlossen_HEL)

        // A minimal PDF body is enough, because only a small, accepted file is needed.
        val confirmation = pickedFile("Bestaetigung.pdf") { it.writeBytes("%PDF-1.4\ntrailer\n<< /Size 1 >>\n%%EOF\n".toByteArray()) }
        // 10,000,001 bytes, one byte over the 10,000,000-byte limit, which the row labels as
        // "10.00 MB".
        val large = pickedFile("Gross.txt") { file -> RandomAccessFile(file, "rw").use { it.setLength(10_000_001) } }
        tapText(form, "Datei auswählen")
        // nextStarted returns the picker intent from the tap, and both files come back in one
        // result with the large one first.
        shadowOf(edit).receiveResult(nextStarted(edit)!!, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("", large).apply { addItem(ClipData.Item(confirmation)) } })
        idle()
        // the file over 10 MB (first) taken off by its cross: only the confirmation is left, the alert gone
        lists(form).single().takeOffFile("Gross.txt (10.00 MB)")
        assertEquals(listOf("Anhang_"), lists(form).single().shownRows().map { it.texts().first().take(7) })
        assertTrue(descendants(form).filterIsInstance<AlertBar>().none { it.isShown })
        // the attachments under their label: hint, picked file, file button, then the mail link
        listOf("Anhänge", edit.getString(R.string.accident_anhaenge_hinweis), form.texts().first { it.startsWith("Anhang_") }, "Datei auswählen", edit.getString(R.string.accident_per_email))
            .map { shownText(form, it) }.let { checkStacked(*it.toTypedArray()) }
        // Row 0 holds the remaining confirmation file, and it must be visible on the form.
        assertTrue(lists(form).single().rowAt(0)!!.isShown)

        // The review must list person, insurance, cover, date and attachments before the second
        // check sends the order.
        edit.check { edit.shown() is AccidentReviewFragment }
        assertTrue(edit.shown() is AccidentReviewFragment)
        listOf("Versicherte Person", "Versicherung", "Unfalldeckung", "Gültig ab", "Anhänge").forEach { shownText(edit.shown()!!.requireView(), it) }
        edit.check { edit.shown() is OrderConfirmationFragment }
        assertTrue(edit.shown() is OrderConfirmationFragment)
    }

    @Test
    fun deductibleChangeShowsItsPeriodAndInfoAndRunsToConfirmation() {
        // Here index 0 opens the deductible flow in its own activity.
        val edit = start(GarvoVexActivity::class.java, openContractEdit(0))
        // its bar's title is white on the coloured bar, as on the other screens
        assertEquals(android.graphics.Color.WHITE, shownText(edit.findViewById<android.view.View>(R.id.toolbar)!!, "Franchise anpassen").currentTextColor)
        val form = edit.shown()!!.requireView()
        val buttons = { descendants(form).filterIsInstance<FranchiseButton>() }
        // Waits until the current deductible is loaded and marked as activated.
        idleUntil { buttons().any { it.isActivated } }
        assertEquals(Franchise.KVG_ADULT_300, buttons().single { it.isActivated }.franchise)
        assertTrue(buttons().all { it.background != null }) // each drawn as a button, the chosen one told apart by its frame
        // The banner is picked by its title among all visible alert bars, because the form can
        // hold more than one.
        val banner = descendants(form).filterIsInstance<AlertBar>().first { it.isShown && it.findViewById<TextView>(R.id.title)!!.text == "Wichtige Information" }
        assertTrue(banner.findViewById<TextView>(R.id.message)!!.text.startsWith("Eine Änderung gilt ab"))

        // An untouched deductible form is refused with the no-change alert.
        edit.check()
        assertEquals(edit.getString(R.string.general_form_no_mutation), edit.alert().toString())

        shownText(form, edit.getString(R.string.franchise_info))
        listOf("Versicherte Person", "Versicherung", "Franchise", "Gültig ab").forEach { shownText(form, it) } // each value under its label
        tapText(form, "Mehr zur Franchise")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The dialog's message is the info URL from the app config, read at run time rather than
        // fixed in the test.
        assertEquals(AppConfigHolder.appConfig.franchiseChangeInfoURL.stringValue, ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        // Only enabled buttons can be chosen, so the first enabled 2500 button is taken.
        tap(buttons().first { it.isEnabled && it.franchise == Franchise.KVG_ADULT_2500 })
        edit.check { edit.shown() is FranchiseReviewFragment }
        assertTrue(edit.shown() is FranchiseReviewFragment)
        listOf("Versicherte Person", "Versicherung", "Neue Franchise", "Bisherige Franchise", "Gültig ab").forEach { shownText(edit.shown()!!.requireView(), it) }
        edit.check { edit.shown() is OrderConfirmationFragment }
        assertTrue(edit.shown() is OrderConfirmationFragment)
    }

    /** The app's process ended on the review (the change lived in memory only): back on the review, the check starts no save, so it shows no progress that never ends. */
    @Test
    fun aDeductibleReviewBackAfterTheProcessEndedShowsNoEndlessProgress() {
        val edit = start(GarvoVexActivity::class.java, openContractEdit(0))
        val buttons = { descendants(edit.shown()!!.requireView()).filterIsInstance<FranchiseButton>() }
        idleUntil { buttons().any { it.isActivated } }
        tap(buttons().first { it.isEnabled && it.franchise == Franchise.KVG_ADULT_2500 })
        edit.check { edit.shown() is FranchiseReviewFragment }
        // The review activity's state is saved into a Bundle, as the system does before it ends a
        // process.
        val state = android.os.Bundle().also { opened.last().saveInstanceState(it) }
        // The controller is removed from opened before it is closed, so closeAll does not close it
        // a second time.
        opened.removeAt(opened.lastIndex).close()
        GlobalContext.get().get<FranchiseChangeModel>().clear() // a new process holds no change
        // The activity is rebuilt with the same intent and the saved Bundle, so its fragments come
        // back showing the review, while the model holds no change.
        val restored = Robolectric.buildActivity(GarvoVexActivity::class.java, edit.intent).also { opened += it }.setup(state).get()
        idle()
        assertTrue(restored.shown() is FranchiseReviewFragment)
        restored.check()
        // The review holds exactly one ProgressBar, and after the check it must be hidden rather
        // than spinning with no save to finish.
        assertFalse(descendants(restored.shown()!!.requireView()).filterIsInstance<android.widget.ProgressBar>().single().isShown)
    }
}
