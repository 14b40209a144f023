// Stand-in for the scanning engine's TensorFlow Lite helpers (the engine and its TFLite runtime are
// not in the tree and no registry here serves them). The stand-in engine runs no models, so there
// are no GPU programs to precompile; the acceleration choices are kept.
package io.gallero.common.util

object TensorFlowUtils {
    private var gpuAcceleration = true
    private var xnnpackAcceleration = true

    fun allowGpuAcceleration(allow: Boolean) {
        gpuAcceleration = allow
    }

    fun allowXnnpackAcceleration(allow: Boolean) {
        xnnpackAcceleration = allow
    }

    fun precompilePrograms(cacheDirectory: String) {
    }
}
