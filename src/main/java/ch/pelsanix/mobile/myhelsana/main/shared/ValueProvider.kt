/*
 * Interface whose one method returns a value of any type, or null.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

interface ValueProvider {
    fun provide(): Any?
}
