package app.di.ext

import app.di.registry.InstanceRegistry

/**
 * Creates a module and applies the given declarations to it.
 *
 * @param createdAtStart Passed to the module's constructor (defaults to `false`).
 * @param moduleDeclaration Lambda containing the definitions to include for creating this module.
 * @return The created module containing the declared definitions.
 */
fun createModule(
    createdAtStart: Boolean = false,
    moduleDeclaration: InstanceRegistry.() -> Unit,
) = InstanceRegistry(createdAtStart).apply(moduleDeclaration)
