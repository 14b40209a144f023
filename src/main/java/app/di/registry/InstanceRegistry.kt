/*
 * Stores instance factories by mapping string; saveDefinition refuses to replace a key unless
 * overriding is allowed, throwing through DefinitionOverrideChecker.
 */
package app.di.registry

import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.qualifier.Qualifier

class InstanceRegistry(val createdAtStart: Boolean = false) {
    var definitions: HashSet<SingleInstanceFactory<*>> = HashSet()
        private set
    internal val factories: HashMap<String, InstanceFactory<*>> = HashMap()
    internal val scopes: HashSet<Qualifier> = HashSet()

    fun saveDefinition(mapping: String, factory: InstanceFactory<*>, allowOverride: Boolean = false) {
        // Example: saving key "a" twice with allowOverride false keeps the first factory and
        // throws on the second; with true, the second replaces it.
        if (allowOverride || !factories.containsKey(mapping)) {
            factories[mapping] = factory
        } else {
            DefinitionOverrideChecker.throwAlreadyExists(factory, mapping)
        }
    }
}
