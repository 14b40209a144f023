/*
 * Contract for the NFC view model. It exposes message, screen-state and adapter-state flows that
 * callers can also write, plus back, reset and save controls.
 */
package io.gallero.sdk.ui.view.nfc

import io.gallero.sdk.ui.view.nfc.interactor.NfcAdapterState
import kotlinx.coroutines.flow.MutableStateFlow
import passport2.PassportNfcKey

interface NfcPassportViewModel {
    val messages: MutableStateFlow<PassportNfcKey>
    val state: MutableStateFlow<NfcPassportState>
    val nfcAdapterState: MutableStateFlow<NfcAdapterState>
    fun canGoBack(): Boolean
    fun reset()
    fun setSaveEnabled(enabled: Boolean)
}
