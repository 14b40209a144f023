/*
 * Immutable value pairing a text with start, end and count integers.
 */
package messagedata

data class MessageData(
    val text: CharSequence,
    val start: Int,
    val end: Int,
    val count: Int,
)
