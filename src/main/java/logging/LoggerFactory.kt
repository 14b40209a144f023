package logging

import io.gallero.sdk.util.log.Logger

/**
 * Holds the SDK logger; until GalleroSDKInitializer sets one, nothing is logged.
 */
object LoggerFactory {
    @Volatile
    private var logger: Logger = DefaultLogger()

    @JvmStatic
    fun setLogger(logger: Logger) {
        this.logger = logger
    }

    @JvmStatic
    fun getLogger(): Logger = logger
}
