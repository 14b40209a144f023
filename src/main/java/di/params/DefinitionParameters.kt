/*
 * Collects values in insertion order through a, which returns this for chaining, and finds them by
 * class through b.
 */
package di.params

import kotlin.reflect.KClass

open class DefinitionParameters(private val _values: MutableList<Any> = mutableListOf()) {
    fun a(value: Any): DefinitionParameters {
        _values.add(value)
        return this
    }

    @Suppress("UNCHECKED_CAST")
    open fun <T> b(clazz: KClass<*>): T? {
        // If two values match the class, only the one added first is ever returned.
        val paramForClass: Any? = _values.firstOrNull {
            clazz.isInstance(it)
        }
        return paramForClass as T?
    }

    companion object;

    override fun toString(): String = "DefinitionParameters${_values.toList()}"
}
