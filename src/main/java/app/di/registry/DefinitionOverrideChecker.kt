/*
 * Throws the error raised when a mapping key in the registry is already taken.
 */
package app.di.registry

import org.koin.core.error.DefinitionOverrideException
import org.koin.core.instance.InstanceFactory

object DefinitionOverrideChecker {

    /**
     * Never returns normally; the message names the factory's bean definition and the mapping key.
     */
    fun throwAlreadyExists(factory: InstanceFactory<*>, mapping: String) {
        throw DefinitionOverrideException("Already existing definition for ${factory.beanDefinition} at $mapping")
    }
}
