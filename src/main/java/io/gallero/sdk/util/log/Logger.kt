package io.gallero.sdk.util.log

/**
 * The SDK's logging sink; LoggerFactory hands out the one the initializer chose.
 */
interface Logger {
    fun debug(tag: String, message: String)

    fun warn(tag: String, message: String)

    fun error(tag: String = "GalleroSDK", message: String = "", throwable: Throwable? = null)

    fun logException(throwable: Throwable)

    /** Logs the method that calls it. */
    fun trace()
}
