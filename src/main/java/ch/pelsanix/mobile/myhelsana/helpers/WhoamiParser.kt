/*
 * Reads the Whoami from a dot-separated token by URL-safe Base64 decoding its second part and
 * parsing that JSON with Gson.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import android.util.Base64
import app.log.AppLog
import ch.pelsanix.mobile.myhelsana.data.auth.Whoami
import com.google.gson.Gson

open class WhoamiParser(private val crashReporter: CrashReporter) {
    fun parseWhoami(token: String): Whoami? {
        return try {
            val chunks = token.split(".")
            val decoded = Base64.decode(chunks[1], Base64.URL_SAFE)
            val decodedString = String(decoded, charset("UTF-8"))
            Gson().fromJson(decodedString, Whoami::class.java)
        } catch (error: Exception) {
            AppLog.error(error, "Could not decode Whoami")
            crashReporter.recordException(error)
            null
        }
    }
}
