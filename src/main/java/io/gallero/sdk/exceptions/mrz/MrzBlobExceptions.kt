package io.gallero.sdk.exceptions.mrz

/**
 * Thrown when the MRZ recogniser's OCR blob is not available.
 */
class MrzBlobRuntimeException(message: String) : RuntimeException(message)

/**
 * Thrown when the MRZ recogniser's cascade blob is not available.
 */
class MrzCascadeBlobRuntimeException(message: String) : RuntimeException(message)
