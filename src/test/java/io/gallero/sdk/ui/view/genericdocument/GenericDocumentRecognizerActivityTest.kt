package io.gallero.sdk.ui.view.genericdocument

import android.os.Bundle
import android.os.Looper
import camera.FrameHandler
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.ui.view.SdkScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import scan.document.DocumentRecognizerFrameHandler

/**
 * The generic document screen started from its manifest entry as a caller starts it (the SDK initialised
 * without a key, the ID card's front asked for in CUSTOM_CONFIGURATION, the camera allowed): the first
 * camera frame meets the licence check, which refuses, so the screen ends with 501.
 */
@RunWith(RobolectricTestRunner::class)
class GenericDocumentRecognizerActivityTest {
    @get:Rule
    val screens = SdkScreens()

    @Test
    fun unlicensedFrameEndsTheScreenWithTheLicenceRefusal() {
        GalleroSDKInitializer().initialize(RuntimeEnvironment.getApplication())
        val configuration = Bundle().apply {
            putSerializable("acceptedDocumentTypes", arrayListOf(RootDocumentType.DeIdCardFront))
        }
        val activity = screens.start(GenericDocumentRecognizerActivity::class.java, configuration).get()
        shadowOf(Looper.getMainLooper()).idle()
        val cameraView = activity.requireViewById<GenericDocumentCameraView>(ch.pelsanix.myPelsanix.R.id.genericDocumentCameraView)
        // The camera device hands the screen's frame handler one preview frame.
        cameraView.binding.galleroCameraView.getFrameHandler(DocumentRecognizerFrameHandler::class.java)!!
            .handleFrame(FrameHandler.Frame(ByteArray(16), 4, 4, 0, null, null, 0, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(501, shadowOf(activity).resultCode)
    }
}
