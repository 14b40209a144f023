package app.ocrprocessing

/**
 * The OCR settings the SDK is initialized with; the builder's defaults are used unless the caller
 * gives others.
 */
class OcrSettings private constructor() {
    class Builder {
        fun build(): OcrSettings = OcrSettings()
    }
}
