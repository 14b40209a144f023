/*
 * Tracks whether a wall-clock interval begun by start() is still running. reset() ends it, and
 * setInterval affects only later start() calls.
 */
package barcode

internal class IntervalTimer(
    private var interval: Long
) {
    private var expiresAt: Long = 0

    fun start() {
        expiresAt = System.currentTimeMillis() + interval
    }

    fun reset() {
        expiresAt = 0
    }

    val isActive: Boolean
        get() = System.currentTimeMillis() < expiresAt

    fun setInterval(interval: Long) {
        this.interval = interval
    }
}
