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

/** Cropping a snapped page: the default box when nothing is detected, and the cropped document image. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CroppingTest {
    private val sdk = GalleroSDK(RuntimeEnvironment.getApplication())

    @Test
    fun pageIsCroppedToTheDefaultBoxWhenNothingIsDetected() {
        val pageId = sdk.pageFileManager.createPageId(
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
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
}
