/*
 * Contract that turns an optional value into display text; null is an allowed result.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

interface Formatter<in T> {
    fun format(value: T?) : String?
}
