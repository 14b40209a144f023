/*
 * An unchecked exception that carries only the caller's message text.
 */
package io.gallero.sdk.exceptions.barcode

class BatchBarcodesConfigurationException(message: String) :
    RuntimeException(message)
