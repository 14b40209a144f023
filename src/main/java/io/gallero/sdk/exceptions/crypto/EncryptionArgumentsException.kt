/*
 * An IllegalStateException whose message is a settable property that stays null until it is
 * assigned.
 */
package io.gallero.sdk.exceptions.crypto

internal class EncryptionArgumentsException : IllegalStateException() {

    override var message: String? = null
}
