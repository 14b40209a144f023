package io.gallero.sdk.exceptions.crypto

/**
 * Thrown when the encrypted image storage cannot be set up.
 */
class EncryptionInitException(message: String) : IllegalStateException(message)
