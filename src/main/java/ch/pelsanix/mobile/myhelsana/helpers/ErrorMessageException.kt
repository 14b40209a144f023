/*
 * Module-internal exception that carries only a message text.
 */
package ch.pelsanix.mobile.myhelsana.helpers

internal class ErrorMessageException(message: String) : Exception(message)
