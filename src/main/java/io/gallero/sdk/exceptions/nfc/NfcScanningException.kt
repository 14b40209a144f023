/*
 * An internal unchecked exception whose message is optional and defaults to null.
 */
package io.gallero.sdk.exceptions.nfc

internal class NfcScanningException(message: String? = null) : RuntimeException(message)
