/*
 * An internal unchecked exception that only passes its message on to RuntimeException.
 */
package io.gallero.sdk.exceptions.nfc

internal class NfcConfigurationException(message: String) : RuntimeException(message)
