/*
 * An IllegalArgumentException subclass that only passes its message on to the superclass.
 */
package io.gallero.sdk.exceptions.genericdocument

class GenericDocumentRecognizerConfigurationException(message: String) :
    IllegalArgumentException(message)
