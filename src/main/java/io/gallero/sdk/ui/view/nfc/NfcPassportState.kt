/*
 * Screen phases of the passport read, from MRZ capture through NFC reading to errors.
 */
package io.gallero.sdk.ui.view.nfc

enum class NfcPassportState {
    MRZ,
    NFC_READY,
    LOADING_DATA,
    AUTH_ERROR,
    ERROR
}
