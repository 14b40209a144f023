/*
 * Passes confirmed MRZ results to collectors of resultFlow. emit suspends until the current
 * collectors receive a result, and with no collectors the result is dropped.
 */
package io.gallero.sdk.ui.view.mrz

import io.gallero.mrzscanner.model.MRZRecognitionResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class MrzScanningSession {
    private val mutableResultFlow = MutableSharedFlow<MRZRecognitionResult>()

    val resultFlow: SharedFlow<MRZRecognitionResult>
        get() = mutableResultFlow

    suspend fun emitResult(mrzScanningResult: MRZRecognitionResult) {
        mutableResultFlow.emit(mrzScanningResult)
    }
}
