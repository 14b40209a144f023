package io.gallero.sdk.exceptions.ehic

/**
 * Thrown when the health insurance card blob the recogniser needs is not available.
 */
class EhicBlobRuntimeException(message: String) : RuntimeException(message)
