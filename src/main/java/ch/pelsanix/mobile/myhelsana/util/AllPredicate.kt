/*
 * Logical AND over the predicates: testing stops at the first failure, and an empty list passes
 * every value.
 */
package ch.pelsanix.mobile.myhelsana.util

class AllPredicate<T> (
    vararg private val predicates: ValuePredicate<T>
) : ValuePredicate<T> {
    override fun test(value: T): Boolean {
        predicates.forEach {
            if(!it.test(value)) {
                return false
            }
        }
        return true
    }
}
