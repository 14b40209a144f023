package app.koin2

import koincontext.ContextHolder
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration

/**
 * These top-level functions all delegate to the default context from ContextHolder.
 */
fun loadModules(modules: List<Module>) = ContextHolder.defaultContext().loadModules(modules)

fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication = ContextHolder.defaultContext().start(appDeclaration)

fun stopKoin() = ContextHolder.defaultContext().stop()
