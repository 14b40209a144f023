// Stand-in for the scanning engine's logger interface (engine not in the tree). Every method has
// a silent default, so a logger overrides only what it writes.
package io.gallero.sdk.util.log

interface Logger {
    fun debug(tag: String, message: String) {}

    fun error(tag: String, message: String) {}

    fun logException(e: Throwable) {}
}
