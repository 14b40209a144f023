package ch.pelsanix.mobile.myhelsana.main.scan

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import app.scan.Page
import app.scan.PageFileManager
import ch.pelsanix.mobile.myhelsana.main.scan.model.defaultCroppingData
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.CroppingActivityViewModel
import io.gallero.sdk.GalleroSDK
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Editing a snapped page: cropping (the default box when nothing is detected) and rotating. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageEditingTest {
    private val sdk = GalleroSDK(RuntimeEnvironment.getApplication())

    private fun snap(): String = sdk.pageFileManager.createPageId(
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })

    @Test
    fun pageIsCroppedToTheDefaultBoxWhenNothingIsDetected() {
        val pageId = snap()
        val viewModel = CroppingActivityViewModel(sdk)

        viewModel.loadPage(Page(pageId))
        for (attempt in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.detectionResult.value != null) break
            Thread.sleep(20)
        }
        assertEquals(defaultCroppingData(), viewModel.detectionResult.value)

        runBlocking { viewModel.cropImage(defaultCroppingData().polygon).join() }

        // 80 % of the width and 90 % of the height of the original.
        val document = sdk.pageFileManager.loadBitmap(pageId, PageFileManager.PageImageType.DOCUMENT)!!
        assertEquals(320, document.width)
        assertEquals(270, document.height)
        assertEquals(400, sdk.pageFileManager.loadBitmap(pageId, PageFileManager.PageImageType.ORIGINAL)!!.width)
    }

    @Test
    fun rotatingAPageTurnsItsImages() {
        val pageId = snap()
        val cropped = sdk.pageImageProcessor.cropAndRotatePage(Page(pageId), 0, defaultCroppingData().polygon)

        sdk.pageImageProcessor.rotatePage(cropped, 1)

        val original = sdk.pageFileManager.loadBitmap(pageId, PageFileManager.PageImageType.ORIGINAL)!!
        val document = sdk.pageFileManager.loadBitmap(pageId, PageFileManager.PageImageType.DOCUMENT)!!
        assertEquals(listOf(300, 400), listOf(original.width, original.height))
        assertEquals(listOf(270, 320), listOf(document.width, document.height))
    }
}
