/*
 * Failure that carries a load error type, whose text is also the message.
 */
package io.gallero.sdk.ui.view.nfc.interactor

import io.gallero.nfcscanner.passport.PassportNfcLoadErrorType

class NfcPassportException(val type: PassportNfcLoadErrorType) : Exception(type.toString())
