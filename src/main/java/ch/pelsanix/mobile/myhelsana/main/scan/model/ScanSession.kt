/*
 * Tracks one scan run: timing starts at construction, stop records the end, and pages accumulate
 * in a list.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.model

import java.util.ArrayList

class ScanSession {
    private var startTime = System.currentTimeMillis()
    private var stopTime = 0L
    private val pages: MutableList<PageScanData> = ArrayList()
    var label: String? = null
    var version = "0.0.0"

    fun stop() {
        stopTime = System.currentTimeMillis()
    }

    /**
     * A session started at 1000 ms and stopped at 3500 ms gives 2500 / 1000.0 = 2.5 seconds.
     */
    fun getElapsedSeconds() = (stopTime - startTime) / 1000.0f

    /**
     * Returns the internal list itself, so callers add pages to it directly.
     */
    fun getPages() = pages
}
