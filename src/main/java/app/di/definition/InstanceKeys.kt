package app.di.definition

import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import kotlin.reflect.KClass

/**
 * Builds the registry key from the class name, the optional type qualifier and the scope qualifier.
 */
fun instanceKey(
    clazz: KClass<*>,
    typeQualifier: Qualifier?,
    scopeQualifier: Qualifier,
): String {
    val typePart = typeQualifier?.value.orEmpty()
    return "${clazz.getFullName()}:$typePart:$scopeQualifier"
}
