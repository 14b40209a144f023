package ch.pelsanix.mobile.myhelsana.util

import android.net.Uri
import java.net.URI
import java.util.regex.Pattern

/**
 * Extracts hosts, detects PDF links by path suffix, and tests strings against an http/https
 * pattern.
 */
object UrlUtil {
    private val URL_PATTERN = Pattern.compile(
        "^(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]",
        Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
    )

    fun getHost2(url: String?): String {
        // Malformed input makes URI throw, while a null url or a URI without a host gives an empty
        // string.
        return (if (url != null) URI(url).host else null) ?: ""
    }

    fun isPdf(url: Uri): Boolean {
        return url.path?.lowercase()?.endsWith(".pdf") ?: false
    }

    fun isPdfUrl(url: String): Boolean {
        return isPdf(Uri.parse(url))
    }

    fun matchesUrlPattern(url: String): Boolean {
        val m = URL_PATTERN.matcher(url)
        // With MULTILINE, a match may start at any line.
        return m.find()
    }
}
