package io.gallero.sdk.ui.view.interactor

import android.content.Context
import android.os.SystemClock
import motion.MotionListener
import motion.MotionSensorManager

/**
 * Helper for handling device motion: waits until the device is motionless for a certain time.
 */
internal class CaptureStabilityTracker(context: Context) {
    /**
     * Milliseconds to wait after last camera motion detected.
     */
    var delayMillis = 0L
    /**
     * Starting at construction time makes the first delayMillis count as motion.
     */
    private var lastMotionTime = SystemClock.elapsedRealtime()
    private var running = true
    private val motionDetector: MotionSensorManager = MotionSensorManager(context.applicationContext)

    fun isCaptureAllowed(): Boolean {
        // The gap must strictly exceed delayMillis. With 500 and motion at 1000, capture is
        // allowed only after 1500.
        return !running || SystemClock.elapsedRealtime() - lastMotionTime > delayMillis
    }

    private val motionListener: MotionListener = object : MotionListener {
        override fun motionThreshold(): Float {
            return 0.6f
        }

        override fun onMotionDetected() {
            lastMotionTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Until start, motion is never recorded.
     */
    fun start() {
        motionDetector.addListener(motionListener)
    }

    fun stop() {
        motionDetector.removeListener(motionListener)
    }
}
