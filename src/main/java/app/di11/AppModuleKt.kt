/*
 * Exposes the Koin module that defineModules fills, with nothing created at start.
 */
package app.di11

import org.koin.dsl.module

val appModule = module(createdAtStart = false, moduleDeclaration = AppModuleDefinition::defineModules)
