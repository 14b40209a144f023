package app.di2

import org.koin.dsl.module as createModule
import org.koin.core.module.Module as InstanceRegistry

object AppModules {
    /**
     * Built once, when AppModules is first used; getAppModule returns this same registry every
     * time.
     */
    private val appModule: InstanceRegistry = createModule(moduleDeclaration = ViewModelModule.instance)

    fun getAppModule(): InstanceRegistry = appModule
}
