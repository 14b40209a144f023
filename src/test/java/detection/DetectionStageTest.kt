package detection

import android.graphics.PointF
import android.os.Looper
import app.camera.CameraController
import io.gallero.sdk.core.pellevio.DetectionResult
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The document scanner's auto-snapping rules: a picture is taken once a streak of good contour results
 * with a steady polygon has lasted the wait the sensitivity gives; a bad result or a jump of the polygon
 * starts over.
 */
@RunWith(RobolectricTestRunner::class)
class DetectionStageTest {
    private var captures = 0

    private val camera = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CameraController::class.java)) { _, method, _ ->
        if (method.name == "focusAndCapture") captures++
        null
    } as CameraController

    private fun page(left: Float) = listOf(PointF(left, 0.1f), PointF(0.9f, 0.1f), PointF(0.9f, 0.9f), PointF(left, 0.9f))

    private fun waitFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun snapsOnceGoodResultsWithASteadyPolygonHaveLastedTheSensitivitysWait() {
        val stage = object : DetectionStage(camera) {}
        stage.setSensitivity(0.5f)
        val ok = DetectionStage.DetectionParam(DetectionResult.OK, page(0.1f))

        stage.process(ok)
        stage.process(DetectionStage.DetectionParam(DetectionResult.ERROR_TOO_DARK, page(0.1f)))
        stage.process(ok)
        stage.process(ok)
        stage.process(ok)
        waitFor(1)
        stage.process(DetectionStage.DetectionParam(DetectionResult.OK, page(0.3f)))
        waitFor(1)
        stage.process(DetectionStage.DetectionParam(DetectionResult.OK, page(0.31f)))
        assertEquals(0, captures)
        waitFor(2)
        stage.process(DetectionStage.DetectionParam(DetectionResult.OK, page(0.31f)))
        assertEquals(1, captures)
    }
}
