package io.gallero.sdk.exceptions.ocr

/**
 * Thrown when the OCR blob the recogniser needs is not available.
 */
class OcrBlobRuntimeException(message: String) : RuntimeException(message)
