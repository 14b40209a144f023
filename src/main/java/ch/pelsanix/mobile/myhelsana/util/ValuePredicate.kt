/*
 * Declares a true-or-false test on one value of type T.
 */
package ch.pelsanix.mobile.myhelsana.util

interface ValuePredicate<T> {
    fun test(value: T): Boolean
}
