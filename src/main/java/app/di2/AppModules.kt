package app.di2

import app.di.ext.createModule
import app.di.registry.InstanceRegistry

object AppModules {
    /**
     * Built once, when AppModules is first used; getAppModule returns this same registry every
     * time.
     */
    private val appModule: InstanceRegistry = createModule(ViewModelModule.instance)

    fun getAppModule(): InstanceRegistry = appModule
}
