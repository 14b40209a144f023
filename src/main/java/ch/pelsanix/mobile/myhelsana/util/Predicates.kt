/*
 * Wraps a list of value predicates into one AllPredicate or AnyPredicate, passing the list as
 * varargs.
 */
package ch.pelsanix.mobile.myhelsana.util

object Predicates {
    fun <T> allOf(predicates: List<ValuePredicate<T>>): ValuePredicate<T> {
        return AllPredicate(*predicates.toTypedArray())
    }

    fun <T> anyOf(predicates: List<ValuePredicate<T>>): ValuePredicate<T> {
        return AnyPredicate(*predicates.toTypedArray())
    }
}
