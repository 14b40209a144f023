// Stand-in for the scanning engine's auto-snapping controller (engine not in the tree): it takes a
// picture once the contour detector has reported a well-placed document for enough frames in a row.
package io.gallero.sdk.pellevio

import app.camera.CameraController
import camera.Result
import io.gallero.sdk.LicenseException
import io.gallero.sdk.core.pellevio.DetectionResult
import pellevio.PelleVioFrameHandler

class DocumentAutoSnappingController private constructor(
    private val cameraView: CameraController
) : PelleVioFrameHandler.ResultListener {

    companion object {
        /** Listens to the frame handler's results and snaps with the camera view. */
        fun attach(cameraView: CameraController, frameHandler: PelleVioFrameHandler): DocumentAutoSnappingController =
            DocumentAutoSnappingController(cameraView).also { frameHandler.addListener(it) }
    }

    /** Frames in a row with a good document before a snap; a higher sensitivity needs fewer. */
    private var requiredFrames = 3
    private var goodFrames = 0

    /** Sensitivity between 0 and 1. */
    fun setSensitivity(sensitivity: Float) {
        requiredFrames = (1 + ((1f - sensitivity.coerceIn(0f, 1f)) * 5).toInt())
    }

    override fun handle(result: Result<PelleVioFrameHandler.DetectedFrame, LicenseException>): Boolean {
        val good = result is Result.Success && result.value.detectionResult == DetectionResult.OK
        goodFrames = if (good) goodFrames + 1 else 0
        if (goodFrames >= requiredFrames) {
            goodFrames = 0
            cameraView.focusAndCapture(false, true)
        }
        return false
    }
}
