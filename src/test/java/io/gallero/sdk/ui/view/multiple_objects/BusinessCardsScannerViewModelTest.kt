/*
 * Builds the multiple-objects use case and its view model by hand from the SDK's component graph,
 * feeds one JPEG to onImageSnapped, and collects the view model's events while driving the main
 * looper until the first event arrives or five seconds pass.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.graphics.Bitmap
import android.os.Looper
import camera.CaptureInfo
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase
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
 * Multiple-objects job at the view-model level, with the engine graph of an SDK started without a key: the
 * unlicensed graph hands out the detector that finds nothing, so a snapped picture (auto capture off) saves
 * and finishes with no pages.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessCardsScannerViewModelTest {

    @Test
    fun snappedPictureFinishesWithNoObjectsWithoutLicence() {
        val application = RuntimeEnvironment.getApplication()
        GalleroSDKInitializer().initialize(application)
        val graph = GalleroSdkComponents(application).component!!
        val useCase = DetectSaveMultipleObjectsUseCase(graph.licenseValidator, graph.pageStorageManager, graph.featureFlags, graph.cryptoProvider)
        val viewModel = BusinessCardsScannerViewModel(graph.cryptoProvider, useCase)
        val events = mutableListOf<CameraEvent>()
        // Dispatchers.Main runs on Robolectric's paused main looper, so collected events land in
        // the list only when that looper is idled, as the loop below does.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        viewModel.getEvents().onEach { events.add(it) }.launchIn(scope)
        // A blank 40x30 bitmap compressed at JPEG quality 90 gives real JPEG bytes for the snapped
        // picture.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()

        viewModel.onImageSnapped(jpeg, CaptureInfo(0, false))
        val deadline = System.currentTimeMillis() + 5000
        // Each pass runs what is queued on the main looper, then sleeps 10 ms so work on other
        // threads can post its result.
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // Comparing whole lists also checks that exactly one event was sent by the time the loop
        // stopped.
        assertEquals(listOf<CameraEvent>(MultipleObjectsResult.SaveAndFinish(emptyList())), events)
        scope.cancel()
    }
}
