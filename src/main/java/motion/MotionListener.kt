package motion

/**
 * Told of device movements stronger than its threshold (in m/s² of linear acceleration).
 */
interface MotionListener {
    fun motionThreshold(): Float

    fun onMotionDetected()
}
