/*
 * States of the NFC adapter, of which CheckNfcStateUseCase never emits UNKNOWN.
 */
package io.gallero.sdk.ui.view.nfc.interactor

enum class NfcAdapterState {
    UNKNOWN,
    NO_HARDWARE,
    DISABLED,
    READY
}
