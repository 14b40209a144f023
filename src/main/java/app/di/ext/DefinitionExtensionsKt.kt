package app.di.ext

import org.koin.core.definition.indexKey
import org.koin.core.instance.InstanceFactory
import app.di.registry.InstanceRegistry
import kotlin.reflect.KClass

/**
 * Binds an additional type to the definition held by this pair.
 * The class is added to the definition's secondary types and the factory is saved
 * in the module under the key built for that class, allowing override.
 *
 * @param clazz The class type to be registered.
 * @return This same pair of module and factory.
 */
fun Pair<InstanceRegistry, InstanceFactory<*>>.registerDefinition(clazz: KClass<*>) = apply {
    // The outer apply returns the receiver pair, so several classes can be bound to the same
    // definition one call after another.
    second.apply {
        // add the secondary type = class
        beanDefinition.apply {
            secondaryTypes = secondaryTypes + clazz
        }

        val key = indexKey(
            clazz,
            beanDefinition.qualifier,
            beanDefinition.scopeQualifier,
        )
        first.saveDefinition(key, this, true)
    }
}
