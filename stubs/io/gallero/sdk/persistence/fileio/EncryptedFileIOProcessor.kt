// Stand-in for the SDK's optional encrypted image storage module (io.gallero:sdk-crypto-persistence),
// which is not in the tree and no registry serves. The module is absent, so asking for its
// processor fails as a missing class does; the storage module turns that into its own error.
package io.gallero.sdk.persistence.fileio

import android.app.Application
import imagestore.ImageStorage

class EncryptedFileIOProcessor private constructor() {
    companion object {
        operator fun invoke(application: Application): ImageStorage =
            throw NoClassDefFoundError("io.gallero.sdk.persistence.fileio.EncryptedFileIOProcessor")
    }
}
