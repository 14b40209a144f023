/*
 * Unchecked exception whose message and cause both default to null.
 */
package ch.pelsanix.mobile.myhelsana.helpers

class PasswordProtectedPDFException(message: String? = null, cause: Throwable? = null) :
    RuntimeException(message, cause)
