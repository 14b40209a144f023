package io.gallero.sdk.ui.view.nfc

import io.gallero.sdk.ui.view.nfc.interactor.NfcAdapterState
import kotlinx.coroutines.flow.f0_2
import passport2.PassportNfcKey

/**
 * Streams for messages, state and adapter events; canGoBack gates back navigation.
 */
interface NfcPassportViewModel {
    val messages: f0_2<PassportNfcKey>
    val state: f0_2<NfcPassportState>
    val events: f0_2<NfcAdapterState>
    fun canGoBack(): Boolean
    fun reset()
}
