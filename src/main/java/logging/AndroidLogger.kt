/*
 * Writes each log call to logcat at the matching priority, with trace logged at verbose level.
 * Exceptions and traces use the tag GalleroSDK.
 */
package logging

import android.content.Context
import android.util.Log
import io.gallero.sdk.util.log.Logger

/**
 * The logger used when SDK logging is on: it writes to logcat.
 */
class AndroidLogger(context: Context) : Logger {
    override fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    override fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    override fun logException(throwable: Throwable) {
        Log.e("GalleroSDK", throwable.message, throwable)
    }

    override fun trace() {
        // getOrNull yields null on a stack shorter than four frames, and then an empty message is
        // logged.
        Log.v("GalleroSDK", Thread.currentThread().stackTrace.getOrNull(3)?.toString() ?: "")
    }
}
