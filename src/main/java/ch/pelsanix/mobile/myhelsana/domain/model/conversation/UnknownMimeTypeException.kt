/*
 * Thin IOException subclass taking a message and an optional cause, defaulting to null.
 */
package ch.pelsanix.mobile.myhelsana.domain.model.conversation

import java.io.IOException

class UnknownMimeTypeException(message: String, cause: Throwable? = null) : IOException(message, cause)
