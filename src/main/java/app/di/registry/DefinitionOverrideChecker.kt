package app.di.registry

import org.koin.core.error.DefinitionOverrideException
import org.koin.core.instance.c_2

object DefinitionOverrideChecker {

    /**
     * Never returns normally, so callers can rely on it ending the save.
     */
    fun throwAlreadyExists(factory: c_2<*>, mapping: String) {
        throw DefinitionOverrideException("Already existing definition for ${factory.f()} at $mapping")
    }
}
