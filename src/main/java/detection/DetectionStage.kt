/*
 * Camera stage that gates each detection frame through two filters: a streak filter on the
 * detection status and a stabilizer on the detected polygon. The frame reaches the base stage's
 * processing only when both accept. A rejected frame resets just the base stage. A full reset also
 * clears the remembered polygon, but the status streak is kept.
 */
package detection

import android.graphics.PointF
import app.camera.CameraController
import io.gallero.sdk.core.pellevio.DetectionResult
import stage.CameraStage

abstract class DetectionStage(cameraView: CameraController) : CameraStage<DetectionStage.DetectionParam>(cameraView) {

    private val statusFilter = DetectionStreakFilter()

    private val polygonFilter = PolygonStabilizer()

    override fun reset() {
        super.reset()
        polygonFilter.reset()
    }

    override fun process(param: DetectionParam): Boolean {
        // The && short-circuits, so the polygon filter sees a frame only once the status passed;
        // on status failures the stored polygon is not updated.
        return if (statusFilter.accept(param.status)
            && polygonFilter.accept(param.polygon)
        ) {
            super.process(param)
        } else {
            // Only the base stage is reset; the status streak and the stored polygon keep their
            // state for the next frame.
            super.reset()
            false
        }
    }

    fun setIgnoreBadAspectRatio(ignoreBadAspectRatio: Boolean) =
        statusFilter.setIgnoreBadAspectRatio(ignoreBadAspectRatio)

    data class DetectionParam(val status: DetectionResult, val polygon: List<PointF>) {
        override fun toString(): String {
            return "Param(status=$status, polygon=$polygon)"
        }
    }
}
