package io.gallero.sdk.exceptions.dc

/**
 * Thrown when the disability certificate blob the recogniser needs is not available.
 */
class DCBlobRuntimeException(message: String) : RuntimeException(message)
