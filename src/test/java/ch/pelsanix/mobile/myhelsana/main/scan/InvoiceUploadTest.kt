/*
 * Drives the invoice upload under Robolectric along two routes: picking a PDF through the Scan
 * tab's options and the system chooser, and sharing one to InvoiceUploadActivity with ACTION_SEND.
 * pdf() writes each test file as a bare header, padding and trailer, and the PdfRenderer shadow
 * lets these files open without a real engine. upload() builds each upload screen and hands back
 * its fragment's view model, whose attachment, submitEnabled and alerts the tests read. Every
 * activity controller goes into controllers, so stop() can close them all before Koin is stopped
 * for the next test.
 */
package ch.pelsanix.mobile.myhelsana.main.scan

import ch.pelsanix.mobile.myhelsana.main.pickedFile
import ch.pelsanix.mobile.myhelsana.main.registerPickedFiles
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.mobile.myhelsana.main.tapAction
import android.app.Activity
import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.openDemoMainScreen
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.InvoiceOrderFragmentViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.view.InvoiceUploadActivity
import ch.pelsanix.mobile.myhelsana.main.scan.view.InvoiceUploadFragment
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.myPelsanix.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/** Uploading an existing PDF: picked from the Scan tab's options, or shared to the app; too large or password-protected files are refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, shadows = [InvoiceUploadTest.NoPdfEngine::class])
class InvoiceUploadTest {
    /** The device's PDF engine, which Robolectric lacks: it opens a document but renders no page, so no preview shows here. */
    @Implements(PdfRenderer::class)
    class NoPdfEngine {
        /**
         * Robolectric calls this in place of the real constructor, so the descriptor is accepted
         * without the file being read.
         */
        @Implementation
        protected fun __constructor__(input: ParcelFileDescriptor) = Unit

        /**
         * Reports an empty document whatever bytes pdf() wrote, so the renderer never parses their
         * header or trailer.
         */
        @Implementation
        protected fun getPageCount(): Int = 0

        /**
         * Nothing was opened, so closing has nothing to release.
         */
        @Implementation
        protected fun close() = Unit
    }

    /**
     * Filled by every helper that starts a screen, so stop() can close each one.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        controllers.forEach { it.close() }
        stopKoin()
    }

    /**
     * Builds a minimal PDF text: the header, padding spaces, a trailer dictionary and the end
     * marker. The default trailer holds only /Root and /Size, and a trailer with /Encrypt marks
     * the document as password-protected. With padding = 10_000_000 the file is just over ten
     * million bytes.
     */
    private fun pdf(name: String, trailer: String = "<< /Root 1 0 R /Size 4 >>", padding: Int = 0): Uri {
        return pickedFile(name) { it.writeBytes(("%PDF-1.4\n" + " ".repeat(padding) + "\ntrailer\n$trailer\n%%EOF\n").toByteArray()) }
    }

    private fun upload(intent: Intent): Pair<InvoiceUploadActivity, InvoiceOrderFragmentViewModel> {
        // setup() takes the activity through create, start and resume, and idle() then drains the
        // main looper so that posted work has run before the view model is read.
        val activity = Robolectric.buildActivity(InvoiceUploadActivity::class.java, intent).also { controllers.add(it) }.setup().get()
        idle()
        // The cast fails if R.id.content holds any other fragment.
        return activity to (activity.supportFragmentManager.findFragmentById(R.id.content) as InvoiceUploadFragment).viewModel
    }

    /**
     * Builds the intent another app sends when it shares one PDF: ACTION_SEND with type
     * application/pdf and the file's Uri in EXTRA_STREAM.
     */
    private fun shared(uri: Uri) = upload(Intent(RuntimeEnvironment.getApplication(), InvoiceUploadActivity::class.java)
        .setAction(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri))

    @Test
    fun aPickedPdfIsSentAndConfirmedWhileTooLargeOrProtectedOnesAreRefused() {
        registerPickedFiles()
        val main: MainActivity = openDemoMainScreen().also { controllers.add(it) }.get()
        tap(main.findViewById<View>(R.id.navigation_scan)!!)
        idle()
        // The add button is taken as the only FloatingActionButton among the coordinator's direct
        // children; single() fails if there is none or more than one.
        main.findViewById<ViewGroup>(R.id.coordinatorLayout)!!.let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<FloatingActionButton>().single().let { tap(it) }
        }
        idle()
        tap((main.supportFragmentManager.findFragmentByTag("ScanOptions") as DialogFragment).requireView()
            .findViewById<View>(R.id.uploadFile)!!)
        // The upload option first starts the system chooser, not the upload screen.
        val picker = nextStarted(main)!!
        assertEquals(Intent.ACTION_CHOOSER, picker.action)
        // Feeds the chooser's result back to the main screen as if the user had picked the file,
        // with its Uri as the result's data.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(pdf("Rechnung.pdf")))
        // Receiving that result makes the main screen start the upload screen; its intent is taken
        // from the started queue and built here.
        val (screen, viewModel) = upload(nextStarted(main)!!)

        // The attachment's size must match the byte length of the file under the same name in the
        // app's cache directory.
        assertEquals(File(RuntimeEnvironment.getApplication().cacheDir, "Rechnung.pdf").length(), viewModel.attachment.value!!.getAttachment().fileSize)
        assertEquals(true, viewModel.submitEnabled.value)
        tapAction(screen.findViewById(R.id.toolbar)!!, R.id.send_message)
        // idleUntil keeps the looper running until the confirmation fragment is added, which a
        // single idle() pass need not reach.
        idleUntil { screen.supportFragmentManager.findFragmentByTag("OrderConfirmationFragment") != null }
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("OrderConfirmationFragment"))

        // Shared to the app: a file over 10 MB and a password-protected one are refused with an alert.
        for (refused in listOf(pdf("Gross.pdf", padding = 10_000_000), pdf("Geschuetzt.pdf", "<< /Root 1 0 R /Encrypt 5 0 R >>"))) {
            // Each refused file gets its own upload screen, which is added to controllers and
            // closed with the rest in stop().
            val (_, refusing) = shared(refused)
            // A refused file leaves submit disabled as well as raising the alert.
            assertEquals(false, refusing.submitEnabled.value)
            assertTrue(refusing.alerts.value is AlertBar.AlertState.Alert)
        }
    }

    @Test
    fun aSharedPdfSentShowsTheInvoiceConfirmationTitle() {
        registerPickedFiles()
        controllers.add(openDemoMainScreen())
        val (screen, _) = shared(pdf("Rechnung.pdf"))
        tapAction(screen.findViewById(R.id.toolbar)!!, R.id.send_message)
        idleUntil { screen.supportFragmentManager.findFragmentByTag("OrderConfirmationFragment") != null }
        // After sending, the upload screen's toolbar must show the invoice-sent confirmation
        // title.
        shownText(screen.findViewById(R.id.toolbar)!!, screen.getString(R.string.scan_invoice_sent_confirmation_title))
    }
}
