/*
 * An exception with no message or cause; only its type carries meaning.
 */
package ch.pelsanix.mobile.myhelsana.helpers

class CredentialsNotFoundException : Exception()
