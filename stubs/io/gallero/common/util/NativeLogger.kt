// Stand-in for the scanning engine's bridge from its native code to the SDK logger (the engine is
// not in the tree and no registry serves it). The stand-in engine has no native code, so nothing
// ever logs through it; it keeps the logger it is given.
package io.gallero.common.util

import io.gallero.sdk.util.log.Logger

object NativeLogger {
    private var logger: Logger? = null

    fun setNativeLogger(logger: Logger) {
        this.logger = logger
    }
}
