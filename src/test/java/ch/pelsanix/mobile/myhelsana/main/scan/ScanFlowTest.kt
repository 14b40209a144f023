package ch.pelsanix.mobile.myhelsana.main.scan

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import app.scan.Page
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.PagesPreviewViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanCaptureActivityViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanInvoiceViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.core.pellevio.DetectionResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import scan.pages.PageManager
import java.io.ByteArrayOutputStream

/** The scan flow's view models as the app's Koin graph joins them: capture, page preview, send. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanFlowTest {
    private val koin = startDemoKoin()
    private val sdk = koin.get<GalleroSDK>()
    private val pages = koin.get<PageManager>()

    @After
    fun stop() = stopKoin()

    private fun picture(): Bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }

    private fun idleUntil(done: () -> Boolean) {
        for (attempt in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aPictureIsStoredAndBecomesAPage() {
        val viewModel = koin.get<ScanCaptureActivityViewModel>()
        val detections = mutableListOf<DetectionResult?>()
        viewModel.detectionResultEventLiveData.observeForever { detections.add(it) }
        val jpeg = ByteArrayOutputStream().also { picture().compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()

        viewModel.onPictureTaken(jpeg, 0, emptyList(), false)
        shadowOf(Looper.getMainLooper()).idle()

        // The engine's stand-in finds no outline, which the screen is told; the picture is kept as a page file.
        assertEquals(listOf(DetectionResult.ERROR_NOTHING_DETECTED), detections)
        val pageId = sdk.pageFileManager.getPageIds().single()
        viewModel.processPage(pageId, Page(pageId))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(pageId), viewModel.scannedPages.map { it.pageId })
        assertEquals(1, viewModel.pageCountLiveData.value)
    }

    @Test
    fun deletingTheLastPageClosesThePreview() {
        pages.addPages(listOf(Page(sdk.pageFileManager.createPageId(picture()))))
        val viewModel = koin.get<PagesPreviewViewModel>()
        var finished = false
        viewModel.finishEvent.observeForever { finished = true }

        viewModel.deleteItemClicked(0)
        idleUntil { finished }

        assertTrue(finished)
        assertTrue(pages.pages.isEmpty())
    }

    @Test
    fun sendingBehindTheRefusedLicenceReportsItsFailure() {
        pages.addPages(listOf(Page(sdk.pageFileManager.createPageId(picture()))))
        val viewModel = koin.get<ScanInvoiceViewModel>()

        viewModel.submit()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(false, viewModel.sending.value)
        assertEquals(true, viewModel.submitEnabled.value)
        assertTrue(viewModel.alert.value is AlertBar.AlertState.Alert)
    }
}
