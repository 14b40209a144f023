package logging

import io.gallero.sdk.util.log.Logger

/**
 * The logger used while SDK logging is off: it drops every message.
 */
class DefaultLogger : Logger {
    override fun debug(tag: String, message: String) {}

    override fun warn(tag: String, message: String) {}

    override fun error(tag: String, message: String, throwable: Throwable?) {}

    override fun logException(throwable: Throwable) {}

    override fun trace() {}
}
