package io.gallero.sdk.ui.view.genericdocument

/**
 * Declared in scanning order. Ordinal and compareTo follow this order, so reordering constants
 * changes any step comparison.
 */
enum class RecognitionStep {
    /** Scanner isn't yet ready to recognize documents */
    NOT_READY,

    /** Scanner is ready to recognize documents, but no front side already scanned */
    INITIAL,

    /** Scanner is recognizing first side of the document */
    SCANNING_FRONT,

    /** First side of the document is recognized */
    FRONT_DONE,

    /** Scanner is recognizing second side of the document */
    SCANNING_BACK,

    /** Second side of the document is recognized */
    BACK_DONE,

    /** All fields of the documents are recognized */
    ALL_DONE
}
