/*
 * An Exception subclass carrying only a message, for a missing string resource.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

class MissingStringResourceException(message: String) : Exception(message)
