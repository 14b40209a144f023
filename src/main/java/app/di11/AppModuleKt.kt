package app.di11

import app.di.ext.b_2

/**
 * All registrations for this module are made in AppModuleDefinition.defineModules.
 */
val appModule = b_2.b(false, AppModuleDefinition::defineModules)
