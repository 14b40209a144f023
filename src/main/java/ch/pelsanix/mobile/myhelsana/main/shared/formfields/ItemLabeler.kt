/*
 * Functional interface that gives the display label of an item and can be called in infix form.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

fun interface ItemLabeler<in T> {
    infix fun label(item: T): CharSequence
}
