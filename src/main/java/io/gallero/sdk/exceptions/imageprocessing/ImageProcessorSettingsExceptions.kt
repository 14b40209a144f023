package io.gallero.sdk.exceptions.imageprocessing

/**
 * Thrown when the image processor is asked for before its settings were given.
 */
class ImageProcessorConfigurationMissingException :
    IllegalStateException("Image processor settings are missing; the SDK must be initialized first")

/**
 * Thrown when the image processor's model blobs cannot be fetched.
 */
class ImageProcessorBlobRuntimeException(message: String) : RuntimeException(message)
