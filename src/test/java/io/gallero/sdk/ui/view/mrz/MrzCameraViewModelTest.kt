package io.gallero.sdk.ui.view.mrz

import android.os.Looper
import camera.FrameHandler
import camera.Result
import fentenor.MrzScanner
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.LicenseException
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
import ui.events.UiEvent

/**
 * MRZ job at the view-model level: with the SDK started without a key, a camera frame reaches the MRZ frame
 * handler, the licence check refuses it, and the view model asks the screen to end with the licence error.
 */
@RunWith(RobolectricTestRunner::class)
class MrzCameraViewModelTest {

    @Test
    fun unlicensedFrameEndsInTheLicenceError() {
        val application = RuntimeEnvironment.getApplication()
        GalleroSDKInitializer().initialize(application)
        val viewModel = MrzCameraViewModel(GalleroSdkComponents(application).component!!.barcodeScanner, MrzScanningSession())
        val events = mutableListOf<CameraEvent>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        viewModel.events.onEach { events.add(it) }.launchIn(scope)
        val frameHandler = MrzScanner(viewModel.scannerConfig)
        frameHandler.addHandler(object : MrzScanner.MrzResultHandler {
            override fun handle(result: Result<MRZRecognitionResult, LicenseException>): Boolean {
                viewModel.mrzCodeScanned(result)
                return false
            }
        })

        frameHandler.handleFrame(FrameHandler.Frame(ByteArray(16), 4, 4, 0, null, null, 0, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<CameraEvent>(UiEvent.RetryEvent), events)
        scope.cancel()
    }
}
