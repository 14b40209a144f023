package app.threading

import android.os.Handler
import android.os.Looper

/**
 * Utility class to perform certain actions on the main thread.
 */
object MainThread {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Asserts that the method was invoked on the main thread.
     */
    @JvmStatic
    fun assertMainThread() {
        // Compares loopers, so any other thread, including one without a looper, fails with
        // IllegalStateException.
        check(Looper.myLooper() == Looper.getMainLooper()) { "Method must be called from the main thread" }
    }
}
