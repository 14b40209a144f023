package io.gallero.sdk.camera

import android.app.Activity
import android.graphics.PointF
import android.view.LayoutInflater
import camera.CameraTakePictureCallback
import camera.PictureCallback
import ch.pelsanix.myPelsanix.R
import io.gallero.sdk.GalleroSDKInitializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The capture screen's camera view, as its layout inflates it, behind the engine's licence check. */
@RunWith(RobolectricTestRunner::class)
class GalleroCameraViewTest {

    @Test
    fun theCaptureScreensCameraViewInflatesAndRefusesCaptureWithoutALicence() {
        GalleroSDKInitializer().initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.activity_scan_capture, null)
        val cameraView = root.findViewById<GalleroCameraView>(R.id.cameraView)!!

        var answered = 0
        var pictures = 0
        cameraView.addTakePictureCallback(object : CameraTakePictureCallback { override fun onTakePicture() { answered++ } })
        cameraView.addPictureCallback(object : PictureCallback {
            override fun onPictureTaken(image: ByteArray, imageOrientation: Int, finderRect: List<PointF>, isCapturedAutomatically: Boolean) {
                pictures++
            }
        })
        cameraView.resumePreview()
        cameraView.focusAndCapture(acquireFocus = false, isCapturedAutomatically = false)

        // Without a licence no capture is even tried; a tried one finds no camera here and is answered as failed.
        assertEquals(0, answered)
        assertEquals(0, pictures)
    }
}
