/*
 * Sends OkHttp logging-interceptor lines to Logcat in slices of at most 4000 characters,
 * pretty-printing any line that parses as JSON.
 */
package ch.pelsanix.mobile.myhelsana.util

import android.annotation.SuppressLint
import android.util.Log
import com.google.gson.JsonParser
import okhttp3.logging.HttpLoggingInterceptor
import com.google.gson.GsonBuilder

// splits messages into chunks of 4000 characters
// prettifies JSON Strings on the fly
class ChunkedLogger : HttpLoggingInterceptor.Logger {
    companion object

    @SuppressLint("LogNotTimber")
    private fun logChunks(s: String) {
        val l = s.length
        // Runs l / 4000 + 1 times and clamps each slice's end to the length, so 9000 characters
        // give slices 0–4000, 4000–8000 and 8000–9000.
        repeat((0..l / 4000).count()) {
            Log.d("ChunkedLogger", s.substring(it * 4000, if ((it + 1) * 4000 < l) (it + 1) * 4000 else l))
        }
    }

    @SuppressLint("LogNotTimber")
    override fun log(message: String) {
        // Only lines with a brace or bracket are parsed; parse errors log the raw line.
        if (message.contains("{") || message.contains("[")) {
            try {
                val json = JsonParser.parseString(message)
                // pretty print JSON
                val gson = GsonBuilder().setPrettyPrinting().create()
                logChunks(gson.toJson(json))
            } catch (e: RuntimeException) {
                // not valid JSON
                logChunks(message)
            }
        } else {
            logChunks(message)
        }
    }
}
