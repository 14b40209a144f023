/*
 * Builds one Koin module from ViewModelModule's declarations and hands it out on request.
 */
package app.di2

import org.koin.dsl.module
import org.koin.core.module.Module

object AppModules {
    private val appModule: Module = module(moduleDeclaration = ViewModelModule.instance)

    fun getAppModule(): Module = appModule
}
