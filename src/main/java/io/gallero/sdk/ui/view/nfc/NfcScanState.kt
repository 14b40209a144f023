/*
 * Camera events that carry either an MRZ recognition result or the scanned NFC passport data.
 */
package io.gallero.sdk.ui.view.nfc

import io.gallero.mrzscanner.model.MRZRecognitionResult
import passport.NfcPassportScanningResult
import ui.events.CameraEvent

sealed class NfcScanState : CameraEvent {
    data class MrzProcessed(val mrzRecognitionResult: MRZRecognitionResult) : NfcScanState()
    data class NfcScanned(val nfcPassportData: NfcPassportScanningResult) : NfcScanState()
}
