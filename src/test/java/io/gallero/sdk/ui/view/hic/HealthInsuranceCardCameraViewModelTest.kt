package io.gallero.sdk.ui.view.hic

import android.os.Looper
import camera.FrameHandler
import healthcard.HealthInsuranceCardDetector
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.GalleroSdkComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.events.CameraEvent
import ui.events.UiEvent

/**
 * Health-insurance card job at the view-model level: a camera frame reaches the card detector with the SDK
 * started without a key, the licence check refuses it, and the view model asks the screen to end with the
 * licence error (ErrorEvent, which the screen's fragment turns into result 501).
 */
@RunWith(RobolectricTestRunner::class)
class HealthInsuranceCardCameraViewModelTest {

    @Test
    fun unlicensedFrameEndsInTheLicenceError() {
        val application = RuntimeEnvironment.getApplication()
        GalleroSDKInitializer().initialize(application)
        val viewModel = HealthInsuranceCardCameraViewModel(GalleroSdkComponents(application).component!!.galleryImporter)
        val events = mutableListOf<CameraEvent>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        viewModel.getEvents().onEach { events.add(it) }.launchIn(scope)
        val detector = HealthInsuranceCardDetector(viewModel.scanner)
        detector.addHandler(object : HealthInsuranceCardDetector.ResultHandler {
            override fun handle(result: camera.Result<io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult?, io.gallero.sdk.LicenseException>): Boolean {
                viewModel.onHealthInsuranceCardScanned(result)
                return false
            }
        })

        detector.handleFrame(FrameHandler.Frame(ByteArray(16), 4, 4, 0, null, null, 0, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<CameraEvent>(UiEvent.ErrorEvent), events)
        assertFalse(viewModel.detectionSuccess.value)
        scope.cancel()
    }
}
