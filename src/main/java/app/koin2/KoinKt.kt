package app.koin2

import org.koin.mp.KoinPlatformTools
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration

/**
 * These top-level functions all delegate to the default Koin context.
 */
fun loadModules(modules: List<Module>) = KoinPlatformTools.defaultContext().loadKoinModules(modules)

fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication = KoinPlatformTools.defaultContext().startKoin(appDeclaration)

fun stopKoin() = KoinPlatformTools.defaultContext().stopKoin()
