/*
 * Abstraction over a Koin container: start it from a declaration, fetch it, add modules, stop it.
 */
package app.koin2

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration

interface KoinController {
  fun get(): Koin
  fun start(appDeclaration: KoinAppDeclaration): KoinApplication
  fun stop()
  fun loadModules(modules: List<Module>)
}
