/*
 * Drives the base-data edit flow under Robolectric, from the person page's card through the
 * toolbar check action to the order confirmation. One test changes only the first name and sees
 * the new and former values side by side on the review. Another changes the gender and finds the
 * check refused until a file is attached; a file over the size limit raises an alert until it is
 * removed, and the remaining attachment reaches the review. A third shows that choosing the former
 * gender again clears that alert. Each activity built is kept in the shared opened list for the
 * @After step.
 */
package ch.pelsanix.mobile.myhelsana.main.edits

import ch.pelsanix.mobile.myhelsana.main.pickedFile
import ch.pelsanix.mobile.myhelsana.main.registerPickedFiles
import ch.pelsanix.mobile.myhelsana.main.texts
import ch.pelsanix.mobile.myhelsana.main.clickables
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.pickInSpinner
import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.view.PartnerBasedataEditActivity
import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.view.PartnerBasedataEditFragment
import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.view.PartnerBasedataReviewFragment
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.lists
import ch.pelsanix.mobile.myhelsana.main.shownRows
import ch.pelsanix.mobile.myhelsana.main.takeOffFile
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.checkBeside
import ch.pelsanix.mobile.myhelsana.main.checkStacked
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.RandomAccessFile

/** Home -> person -> personal data -> base data: edit -> review -> send -> confirmation; a changed gender needs a proof file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BaseDataEditTest {

    /**
     * Closes every activity a test built, in reverse build order, then stops Koin so the next
     * test's application start begins with a fresh container.
     */
    @After
    fun stop() {
        closeAll()
        stopKoin()
    }

    /**
     * Opens the person page through card F and taps the first clickable view on the screen it
     * shows. start then builds the activity that tap launched, and fails if any other activity was
     * started.
     */
    private fun openBaseData(): PartnerBasedataEditActivity {
        val main = openPersonPage { it.cardF.root }
        tap(main.shown()!!.requireView().clickables()[0])
        return start(PartnerBasedataEditActivity::class.java, main)
    }

    @Test
    fun aChangedNameRunsThroughReviewToConfirmation() {
        val edit = openBaseData()
        val form = edit.shown()!!.requireView()
        // Before any edit, the spinners show the stored record's values, which the later checks
        // compare against.
        assertEquals("–", (field(form, "Titel").input() as Spinner).selectedItem)
        assertEquals("weiblich", (field(form, "Geschlecht").input() as Spinner).selectedItem)
        assertEquals("verheiratet", (field(form, "Zivilstand").input() as Spinner).selectedItem)

        // With nothing changed, the check does not leave the form and only shows the no-change
        // alert.
        edit.check()
        assertEquals(edit.getString(R.string.general_form_no_mutation), edit.alert().toString())

        (field(form, "Vorname").input() as EditText).setText("Annina")
        // check keeps idling until the review replaces the form, so the assertions below read the
        // review's views.
        edit.check { edit.shown() is PartnerBasedataReviewFragment }
        val review = edit.shown()!!.requireView()
        checkBeside(shownText(review, "Vorname (neu)"), shownText(review, "Annina"))
        checkBeside(shownText(review, "Vorname (bisher)"), shownText(review, "Anna"))
        edit.check { edit.shown() is OrderConfirmationFragment }
        assertTrue(edit.shown() is OrderConfirmationFragment)
    }

    @Test
    fun aChangedGenderIsRefusedWithoutAProofFileAndSentWithOne() {
        registerPickedFiles()
        val edit = openBaseData()
        val form = edit.shown()!!.requireView()
        // Index 0 differs from the initial "weiblich", and the review later shows it as
        // "männlich", so this counts as a gender change.
        pickInSpinner(field(form, "Geschlecht").input() as Spinner, 0)
        // Without a proof file the check stays on the form and reveals the attachments hint and
        // section.
        edit.check()
        assertTrue(edit.shown() is PartnerBasedataEditFragment)
        assertTrue(form.findViewById<View>(R.id.attachmentsHint)!!.isShown)
        shownText(form, "Anhänge")

        tapText(form, edit.getString(R.string.general_upload_datei_auswaehlen))
        idle()
        // The upload tap must have launched a picker for a result; its intent is what
        // receiveResult matches the answer to.
        val picker = checkNotNull(shadowOf(edit).nextStartedActivityForResult) { "no file picker" }
        val proof = pickedFile("nachweis.jpg") { it.writeBytes(ByteArray(2048) { 1 }) }
        // 10,000,001 bytes is one byte over 10,000,000, and the label "10.00 MB" shows the size is
        // divided by 1,000,000 before it is formatted.
        val large = pickedFile("Gross.txt") { file -> RandomAccessFile(file, "rw").use { it.setLength(10_000_001) } }
        // Both files arrive in one multi-item result, the large one first, so the list briefly
        // holds two rows.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("", large).apply { addItem(ClipData.Item(proof)) } })
        idle()
        // the file over 10 MB (first) taken off by its cross: only the proof is left, the alert gone
        lists(form).single().takeOffFile("Gross.txt (10.00 MB)")
        assertEquals(listOf("Anhang_"), lists(form).single().shownRows().map { it.texts().first().take(7) })
        assertTrue(descendants(form).filterIsInstance<AlertBar>().none { it.isShown })
        // the attachments' label above the picked file, the file button below them
        checkStacked(shownText(form, "Anhänge"), pickedName(form), shownText(form, edit.getString(R.string.general_upload_datei_auswaehlen)))
        // The review shows the new gender, and the renamed attachment sits beside the attachments
        // label.
        edit.check { edit.shown() is PartnerBasedataReviewFragment }
        shownText(edit.shown()!!.requireView(), "männlich")
        checkBeside(shownText(edit.shown()!!.requireView(), "Anhänge"), pickedName(edit.shown()!!.requireView()))
        edit.check { edit.shown() is OrderConfirmationFragment }
        assertTrue(edit.shown() is OrderConfirmationFragment)
    }

    /** The former gender chosen again is no change any more: like any field's edit, it takes the alert over a refused file off. */
    @Test
    fun theFormerGenderChosenAgainTakesTheAlertOff() {
        registerPickedFiles()
        val edit = openBaseData()
        val form = edit.shown()!!.requireView()
        val gender = field(form, "Geschlecht").input() as Spinner
        // Choosing a different gender makes the attachment section usable, so a file can be picked
        // at all.
        pickInSpinner(gender, "männlich")
        tapText(form, edit.getString(R.string.general_upload_datei_auswaehlen))
        idle()
        val picker = checkNotNull(shadowOf(edit).nextStartedActivityForResult) { "no file picker" }
        val large = pickedFile("Gross.txt") { file -> RandomAccessFile(file, "rw").use { it.setLength(10_000_001) } }
        // Only the oversized file is delivered, so the alert stays up until something else clears
        // it.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("", large) })
        idle()
        assertTrue(descendants(form).filterIsInstance<AlertBar>().any { it.isShown })
        // Choosing the initial value again removes the change itself, and that has to take the
        // file alert away with it.
        pickInSpinner(gender, "weiblich")
        idle()
        assertTrue(descendants(form).filterIsInstance<AlertBar>().none { it.isShown })
    }

    /** The picked file as the screen names it (the app renames it "Anhang_<time>"). */
    private fun pickedName(root: View) = shownText(root, root.texts().first { it.startsWith("Anhang_") })
}
