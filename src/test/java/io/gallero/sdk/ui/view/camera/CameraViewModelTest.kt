/*
 * Starts the SDK without a key, takes its component graph and wires a CameraViewModel from the
 * graph's parts through the use cases. One small JPEG is then fed in as a preview frame. Events
 * are collected on an immediate main scope, and the looper is polled until an event arrives or
 * five seconds pass, expecting a single CloseSnapping that carries one page.
 */
package io.gallero.sdk.ui.view.camera

import android.graphics.Bitmap
import android.os.Looper
import camera.CaptureInfo
import dispatchers.DefaultDispatchersProvider
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.events.CameraEvent

/**
 * Document page scan at the view-model level, on the engine graph of an SDK started without a key: a snapped
 * picture is stored as a draft page and, in single-page mode, the screen is asked to close with that page.
 */
@RunWith(RobolectricTestRunner::class)
class CameraViewModelTest {

    @Test
    fun snappedPictureClosesTheScannerWithOnePage() {
        val application = RuntimeEnvironment.getApplication()
        GalleroSDKInitializer().initialize(application)
        // The !! fails the test if initialisation left no component graph.
        val graph = GalleroSdkComponents(application).component!!
        val viewModel = CameraViewModel(
            graph.pelleVio,
            SaveTakenPictureUseCase(graph.documentStore),
            FilterDocumentPageUseCase(graph.licenseValidator),
            RemoveDraftPageUseCase(graph.imageProcessor),
            FinalizePagesUseCase(graph.pageStorageProcessor),
            DefaultDispatchersProvider()
        )
        val events = mutableListOf<CameraEvent>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        viewModel.getEvents().onEach { events.add(it) }.launchIn(scope)
        // A blank 40 by 30 bitmap compressed as JPEG at quality 90 gives real image bytes for the
        // frame.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()

        viewModel.onPreviewFrame(jpeg, CaptureInfo(0, false))
        // The loop alternates between idling the main looper, which delivers posted events, and
        // short sleeps. It stops at the first event or after five seconds.
        val deadline = System.currentTimeMillis() + 5000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // single() fails if no event or more than one arrived, and the cast fails if the event is
        // not CloseSnapping.
        assertEquals(1, (events.single() as CameraAction.CloseSnapping).snappedPages.size)
        scope.cancel()
    }
}
