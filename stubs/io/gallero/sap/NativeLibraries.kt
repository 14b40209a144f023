// Stand-in for the scanning engine's native-library loader (the engine's .so files are not in the
// tree and no registry serves them). The engine stand-in in stubs/ runs on the JVM, so there is
// nothing to load.
package io.gallero.sap

object NativeLibraries {
    fun loadLibrary(name: String) {
    }
}
