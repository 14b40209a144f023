// Stand-in for the scanning engine's native passport chip reader (engine not in the tree, no
// registry serves it). The reader is licensed through the engine, whose stand-in holds no licence,
// so every read ends with LICENSE_ERROR.
package io.gallero.nfcscanner.passport

import android.nfc.tech.IsoDep

class InternalPassportNfcScanner(
    private val isoDep: IsoDep,
    private val documentNumber: String,
    private val birthDate: String,
    private val expiryDate: String
) {
    fun extractData(callback: PassportNfcLoadCallback) {
        callback.onError(PassportNfcLoadErrorType.LICENSE_ERROR)
    }

    fun clean() {}
}
