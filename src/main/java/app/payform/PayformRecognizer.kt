package app.payform

/**
 * Recognises payment forms; the graph hands out the engine's recogniser when the feature is
 * licensed, else the refusing one.
 */
interface PayformRecognizer
