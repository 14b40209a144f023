// Stand-in for the scanning engine's logger registry (engine not in the tree): holds the logger
// that the engine's classes write to; silent until one is set.
package logging

import io.gallero.sdk.util.log.Logger

object LoggerFactory {
    private var logger: Logger = object : Logger {}

    @JvmStatic
    fun getLogger(): Logger = logger

    @JvmStatic
    fun setLogger(logger: Logger) {
        this.logger = logger
    }
}
