package passport2

import android.nfc.tech.IsoDep

import io.gallero.nfcscanner.passport.InternalPassportNfcScanner
import io.gallero.nfcscanner.passport.PassportNfcData
import io.gallero.nfcscanner.passport.PassportNfcLoadCallback
import io.gallero.nfcscanner.passport.PassportNfcLoadErrorType

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A reader and data extractor from passport nfc chip
 */
class PassportNfcReader {

    /**
     * Two-digit year, then month and day, so 1 March 1985 becomes 850301.
     */
    private val dateFormat = SimpleDateFormat("yyMMdd", Locale.GERMAN)

    /**
     * Reads a passport by [isoDep] and calls back the [callback] handler at the end of the work.
     * The [passportNfcKey] needs to be set for a successful reading.
     */
    fun readPassport(isoDep: IsoDep, passportNfcKey: PassportNfcKey, callback: PassportNfcLoadCallback) {
        val documentCode = passportNfcKey.documentCode
        val birthDate = dateFormat.format(passportNfcKey.birthDate)
        val expiryDate = dateFormat.format(passportNfcKey.expiryDate)
        // A new scanner is created for every read and bound to this isoDep.
        val nfcScanner = InternalPassportNfcScanner(isoDep, documentCode, birthDate, expiryDate)

        nfcScanner.extractData(object : PassportNfcLoadCallback {
            override fun onError(nfcLoadErrorType: PassportNfcLoadErrorType) {
                // The scanner is cleaned before the caller hears the outcome, on both the error
                // and the success path.
                nfcScanner.clean()
                callback.onError(nfcLoadErrorType)
            }

            override fun onSuccess(data: PassportNfcData) {
                nfcScanner.clean()
                callback.onSuccess(data)
            }
        })
    }

}
