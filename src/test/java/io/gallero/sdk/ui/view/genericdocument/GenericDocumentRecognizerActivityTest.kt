package io.gallero.sdk.ui.view.genericdocument

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import camera.FrameHandler
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.GalleroSDKInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import scan.document.DocumentRecognizerFrameHandler

/**
 * The generic document screen started from its manifest entry as a caller starts it (the SDK initialised
 * without a key, the ID card's front asked for in CUSTOM_CONFIGURATION, the camera allowed): the first
 * camera frame meets the licence check, which refuses, so the screen ends with 501.
 */
@RunWith(RobolectricTestRunner::class)
class GenericDocumentRecognizerActivityTest {
    private var controller: ActivityController<GenericDocumentRecognizerActivity>? = null

    @After
    fun tearDown() {
        controller?.close()
        stopKoin()
    }

    @Test
    fun unlicensedFrameEndsTheScreenWithTheLicenceRefusal() {
        val application = RuntimeEnvironment.getApplication()
        GalleroSDKInitializer().initialize(application)
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        val configuration = Bundle().apply {
            putSerializable("acceptedDocumentTypes", arrayListOf(RootDocumentType.DeIdCardFront))
        }
        val intent = Intent(application, GenericDocumentRecognizerActivity::class.java)
            .putExtra("CUSTOM_CONFIGURATION", configuration)

        controller = Robolectric.buildActivity(GenericDocumentRecognizerActivity::class.java, intent).setup()
        val activity = controller!!.get()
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
