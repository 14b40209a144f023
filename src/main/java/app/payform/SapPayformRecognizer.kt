package app.payform

import io.gallero.sap.SapManager

/**
 * The recogniser used when payment form detection is not licensed; it recognises nothing.
 */
class SapPayformRecognizer(private val sapManager: SapManager) : PayformRecognizer
