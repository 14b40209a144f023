/*
 * Wraps an adaptive finder overlay and adds a listener that reshapes the finder from workflow
 * frame detections. Each successful result passes its required aspect ratios, detection result,
 * frame size, orientation and polygon to updateFinderLayout. Failures, including license errors,
 * leave the overlay as it is.
 */
package io.gallero.sdk.ui.view.workflow

import android.content.Context
import android.util.AttributeSet
import camera.Result
import app.camera.toFinderAspectRatios
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.AdaptiveFinderOverlayView
import rendano.WorkflowFrameAnalyzer

open class WorkflowFinderOverlayView(context: Context, attr: AttributeSet?) :
    AdaptiveFinderOverlayView(context, attr) {

    val workflowResultHandler =
        object : WorkflowFrameAnalyzer.ResultListener {
            override fun handle(result: Result<WorkflowFrameAnalyzer.DetectedFrameData, LicenseException>): Boolean {
                if (result is Result.Success) {
                    result.value.run {
                        updateFinderLayout(
                            requiredAspectRatios.toFinderAspectRatios(),
                            detectionResult,
                            frameWidth,
                            frameHeight,
                            frameOrientation,
                            polygon
                        )
                    }
                }
                // Returns false for every result, whether it succeeded or failed.
                return false
            }
        }

}
