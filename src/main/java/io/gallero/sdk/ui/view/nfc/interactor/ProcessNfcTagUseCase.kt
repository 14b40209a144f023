/*
 * Reads passport data from an NFC tag as a flow with one value. It opens an IsoDep connection,
 * hands it with the key to PassportNfcReader, and suspends until the reader's callback answers.
 * Errors reach the collector as a thrown NfcPassportException.
 */
package io.gallero.sdk.ui.view.nfc.interactor

import android.nfc.Tag
import android.nfc.tech.IsoDep
import io.gallero.nfcscanner.passport.PassportNfcData
import io.gallero.nfcscanner.passport.PassportNfcLoadCallback
import io.gallero.nfcscanner.passport.PassportNfcLoadErrorType
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import passport2.PassportNfcKey
import passport2.PassportNfcReader

class ProcessNfcTagUseCase(private val passportNfcScanner: PassportNfcReader) {

    fun extract(tag: Tag, key: PassportNfcKey): Flow<PassportNfcData> {
        return flow {
            val isoDep = IsoDep.get(tag)
            isoDep.connect()

            // A connection that is still closed after connect() is reported as IO_ERROR.
            if (!isoDep.isConnected) {
                throw NfcPassportException(PassportNfcLoadErrorType.IO_ERROR)
            }

            // suspendCoroutine turns the reader's callback into a suspension point, so the flow
            // emits only after one of the callbacks resumes it.
            val result = suspendCoroutine<PassportNfcData> { cont ->
                passportNfcScanner.readPassport(isoDep, key, object : PassportNfcLoadCallback {
                    override fun onSuccess(data: PassportNfcData) {
                        // A success that lacks either dg1Data or dg2Data is treated as
                        // LOAD_GROUPS_FAIL.
                        if (data.dg1Data != null && data.dg2Data != null) {
                            cont.resume(data)
                        } else {
                            cont.resumeWithException(NfcPassportException(PassportNfcLoadErrorType.LOAD_GROUPS_FAIL))
                        }
                    }

                    override fun onError(nfcLoadErrorType: PassportNfcLoadErrorType) {
                        cont.resumeWithException(NfcPassportException(nfcLoadErrorType))
                    }
                })
            }

            emit(result)
        }.take(1)
    }
}
