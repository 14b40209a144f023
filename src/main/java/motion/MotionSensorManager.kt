/*
 * Registers for accelerometer events when the first listener arrives and unregisters when the last
 * one leaves. Each reading updates a running gravity estimate that carries over between readings.
 * The length of the remaining acceleration vector is then compared with each listener's threshold.
 */
package motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Watches the accelerometer while it has listeners and tells each listener when the device's
 * linear acceleration (gravity filtered out) exceeds that listener's threshold.
 */
class MotionSensorManager(context: Context) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val listeners = LinkedHashSet<MotionListener>()
    private val gravity = FloatArray(3)
    private var hasGravity = false

    fun addListener(listener: MotionListener) {
        synchronized(listeners) {
            // A duplicate add returns false, so only the first distinct listener registers the
            // sensor. If the sensor service or the accelerometer is missing, no events arrive.
            if (listeners.add(listener) && listeners.size == 1) {
                sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                    sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
                }
            }
        }
    }

    fun removeListener(listener: MotionListener) {
        synchronized(listeners) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                sensorManager?.unregisterListener(this)
                // Clearing the flag makes the next session seed gravity from its first reading, so
                // that reading gives zero movement.
                hasGravity = false
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        var sum = 0f
        for (i in 0..2) {
            // A low-pass filter keeps gravity; what is left over is the device's own movement.
            gravity[i] = if (hasGravity) 0.8f * gravity[i] + 0.2f * event.values[i] else event.values[i]
            val linear = event.values[i] - gravity[i]
            sum += linear * linear
        }
        hasGravity = true
        // Example: a leftover of (0.3, 0.4, 0) gives a sum of 0.25 and a magnitude of 0.5.
        val magnitude = sqrt(sum)
        // Listeners are copied under the lock and called outside it, so a listener may add or
        // remove listeners from onMotionDetected.
        synchronized(listeners) { listeners.toList() }
            .filter { magnitude > it.motionThreshold() }
            .forEach { it.onMotionDetected() }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
