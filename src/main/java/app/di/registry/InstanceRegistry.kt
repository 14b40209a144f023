package app.di.registry

import org.koin.core.instance.c_2
import org.koin.core.instance.e_2

class InstanceRegistry(val createdAtStart: Boolean = false) {
    var definitions: HashSet<e_2<*>> = HashSet()
        private set
    internal val factories: HashMap<String, c_2<*>> = HashMap()
    internal val scopes: HashSet<cj.a_2> = HashSet()

    /**
     * A mapping that already exists throws unless allowOverride is set, so the first factory saved
     * under a key stays in place.
     */
    fun saveDefinition(mapping: String, factory: c_2<*>, allowOverride: Boolean = false) {
        if (allowOverride || !factories.containsKey(mapping)) {
            factories[mapping] = factory
        } else {
            DefinitionOverrideChecker.throwAlreadyExists(factory, mapping)
        }
    }
}
