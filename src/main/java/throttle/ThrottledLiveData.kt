/*
 * A MutableLiveData that stamps the wall-clock time of each value it sets so callers can ask
 * whether it is recent.
 */
package throttle

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicLong

class ThrottledLiveData<T>(
    newInterval: Long,
) : MutableLiveData<T>() {

    private val intervalMillis = newInterval

    private val lastUpdate = AtomicLong(0)

    override fun setValue(value: T?) {
        lastUpdate.set(System.currentTimeMillis())
        super.setValue(value)
    }

    // True while the last update lies within the interval.
    fun isFresh(): Boolean {
        // Example: with interval 500, a value set at 1000 is fresh at 1400 (difference 400).
        return System.currentTimeMillis() - lastUpdate.get() <= intervalMillis
    }
}
