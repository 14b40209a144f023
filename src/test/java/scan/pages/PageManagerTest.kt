/*
 * Runs a PageManager over a real GalleroSDK built on the Robolectric application; pages come from
 * snap, which registers a blank 40x30 bitmap with the SDK's page file manager and wraps the
 * returned id.
 */
package scan.pages

import android.graphics.Bitmap
import app.scan.Page
import io.gallero.sdk.GalleroSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The session's pages: replacing a retaken page keeps its place, and discarding clears the page files. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageManagerTest {
    private val sdk = GalleroSDK(RuntimeEnvironment.getApplication())
    private val pageManager = PageManager(sdk)

    private fun snap() = Page(sdk.pageFileManager.createPageId(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)))

    @Test
    fun retakenPageTakesThePlaceOfTheOldOne() {
        val (first, second, third) = listOf(snap(), snap(), snap())
        pageManager.addPages(listOf(first, second, third))
        val retake = snap()

        pageManager.replacePageWithPages(second, listOf(retake))

        assertEquals(listOf(first, retake, third), pageManager.pages)
    }

    @Test
    fun discardingTheScanClearsPagesAndTheirFiles() {
        pageManager.addPages(listOf(snap(), snap()))
        val oldName = pageManager.sessionName
        // Sleeps 20 ms between reading the old session name and the reset, so the two are not
        // taken in the same instant.
        Thread.sleep(20)

        pageManager.reset()

        assertFalse(pageManager.hasPages())
        // Checks the file manager too, so reset must remove the files snap registered, not only
        // the list.
        assertFalse(sdk.pageFileManager.hasAnyPages())
        assertTrue(pageManager.sessionName != oldName)
    }
}
