/*
 * Reinterprets a form field of unknown type argument as one typed with Any, in three overloads
 * reachable from Java as static methods, so callers can pass values of any type without casting
 * themselves.
 */
package ch.pelsanix.mobile.myhelsana.util

import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FilterableFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioGroupFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField

/**
 * Wrappers for the unchecked casts of form fields to their `Any`-typed variants.
 */
object FormFieldCasts {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun castToObject(element: FilterableFormField<*>): FilterableFormField<Any> {
        // Erasure makes this cast always succeed; nothing checks values against the field's real
        // type.
        return element as FilterableFormField<Any>
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun castToObject(element: RadioGroupFormField<*>): RadioGroupFormField<Any> {
        return element as RadioGroupFormField<Any>
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun castToObject(element: SpinnerFormField<*>): SpinnerFormField<Any> {
        return element as SpinnerFormField<Any>
    }
}
