/*
 * Guesses whether a buffer holds readable text by decoding at most 16 code points from a copy of
 * its first 64 bytes, rejecting control characters other than whitespace.
 */
package bufferutil

import java.io.EOFException
import okio.Buffer
import kotlin.ranges.coerceAtMost

fun Buffer.isPrintableText(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = size.coerceAtMost(64L)
        this.copyTo(prefix, 0L, byteCount)
        for (i in 0..15) {
            // An empty buffer, or fewer code points than 16, ends here as text.
            if (prefix.exhausted()) {
                return true
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}
