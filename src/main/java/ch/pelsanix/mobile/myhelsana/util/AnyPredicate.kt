/*
 * Logical OR over the predicates: testing stops at the first match, and an empty list passes every
 * value.
 */
package ch.pelsanix.mobile.myhelsana.util

class AnyPredicate<T> (
    vararg private val predicates: ValuePredicate<T>
) : ValuePredicate<T> {
    override fun test(value: T): Boolean {
        if(predicates.isEmpty()) {
            return true
        }

        predicates.forEach { if(it.test(value)) return true }
        return false
    }
}
