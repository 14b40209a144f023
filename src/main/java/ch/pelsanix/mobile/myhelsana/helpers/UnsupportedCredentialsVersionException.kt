/*
 * Exception that always carries the message passed in.
 */
package ch.pelsanix.mobile.myhelsana.helpers

class UnsupportedCredentialsVersionException(message: String) : Exception(message)
