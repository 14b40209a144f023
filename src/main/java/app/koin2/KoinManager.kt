/*
 * Holds one Koin container behind KoinController. start, stop and loadModules run under the
 * object's lock. get and loadModules throw until start has run. stop closes and clears the
 * container so start may run again.
 */
package app.koin2

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration

object KoinManager : KoinController {
  private var koinApplication: KoinApplication? = null

  private fun startKoinApplication(application: KoinApplication) {
    // A second start without an intervening stop throws here.
    if (koin != null) throw KoinAppAlreadyStartedException("A Koin Application has already been started")
    koinApplication = application
    koin = application.koin
  }

  /**
   * Global Koin context holder.
   */
  private var koin: Koin? = null

  override fun get(): Koin = koin ?: throw IllegalStateException("KoinApplication has not been started")

  /**
   * Stop current default Koin instance
   */
  override fun stop() {
    synchronized(this) {
      koin?.close()
      koin = null
    }
  }

  override fun start(appDeclaration: KoinAppDeclaration): KoinApplication {
    synchronized(this) {
      val koinApp = KoinApplication.init()
      // Registering before the declaration runs makes a duplicate start fail before any modules
      // load.
      startKoinApplication(koinApp)
      appDeclaration(koinApp)
      koinApp.createEagerInstances()
      return koinApp
    }
  }


  override fun loadModules(modules: List<Module>) {
    synchronized(this) {
      get().loadModules(modules)
    }
  }
}
