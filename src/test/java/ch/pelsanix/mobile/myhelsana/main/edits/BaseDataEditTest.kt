package ch.pelsanix.mobile.myhelsana.main.edits

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.view.PartnerBasedataEditActivity
import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.view.PartnerBasedataEditFragment
import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.view.PartnerBasedataReviewFragment
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Home -> person -> personal data -> base data: edit -> review -> send -> confirmation; a changed gender needs a proof file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BaseDataEditTest {

    /** The document provider the system's file picker hands the proof from. */
    class PickedProof : ContentProvider() {
        private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/jpeg"
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @After
    fun stop() {
        closeAll()
        stopKoin()
    }

    private fun openBaseData(): PartnerBasedataEditActivity {
        val main = openPersonPage { it.cardF.root }
        clickables(main.shown()!!.requireView())[0].performClick()
        return start(PartnerBasedataEditActivity::class.java, main)
    }

    private fun reviewTexts(edit: PartnerBasedataEditActivity) =
        texts(edit.shown()!!.requireView()).filter { it.isShown }.map { it.text.toString() }

    @Test
    fun aChangedNameRunsThroughReviewToConfirmation() {
        val edit = openBaseData()
        val form = edit.shown()!!.requireView()
        assertEquals("–", (field(form, "Titel").input() as Spinner).selectedItem)
        assertEquals("weiblich", (field(form, "Geschlecht").input() as Spinner).selectedItem)
        assertEquals("verheiratet", (field(form, "Zivilstand").input() as Spinner).selectedItem)

        edit.check()
        assertEquals(edit.getString(R.string.general_form_no_mutation), edit.alert().toString())

        (field(form, "Vorname").input() as EditText).setText("Annina")
        edit.check { edit.shown() is PartnerBasedataReviewFragment }
        assertTrue(reviewTexts(edit).contains("Annina"))
        edit.check { edit.shown() is OrderConfirmationFragment }
        assertTrue(edit.shown() is OrderConfirmationFragment)
    }

    @Test
    fun aChangedGenderIsRefusedWithoutAProofFileAndSentWithOne() {
        Robolectric.setupContentProvider(PickedProof::class.java, "picked")
        val edit = openBaseData()
        val form = edit.shown()!!.requireView()
        (field(form, "Geschlecht").input() as Spinner).setSelection(0)
        idle()
        edit.check()
        assertTrue(edit.shown() is PartnerBasedataEditFragment)
        assertTrue(form.findViewById<View>(R.id.attachmentsHint)!!.isShown)

        clickables(form).first { (it as? android.widget.Button)?.text == edit.getString(R.string.general_upload_datei_auswaehlen) }.performClick()
        idle()
        val picker = checkNotNull(shadowOf(edit).nextStartedActivityForResult) { "no file picker" }
        File(edit.cacheDir, "nachweis.jpg").writeBytes(ByteArray(2048) { 1 })
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked/nachweis.jpg")))
        idle()
        edit.check { edit.shown() is PartnerBasedataReviewFragment }
        assertTrue(reviewTexts(edit).contains("männlich"))
        edit.check { edit.shown() is OrderConfirmationFragment }
        assertTrue(edit.shown() is OrderConfirmationFragment)
    }
}
