/*
 * Sealed outcome of config loading. Success and BackendMaintenance carry the config and compare
 * only by it. UpdateRequired is a single object with no config.
 */
package app.appconfig2

import ch.pelsanix.mobile.myhelsana.domain.model.appconfig.AppConfigModel

sealed class AppConfigState {
  /**
   * Success keeps its config private, so unlike BackendMaintenance, callers cannot read it back.
   */
  class Success(private val appConfig: AppConfigModel) : AppConfigState() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Success) return false

      if (appConfig != other.appConfig) return false

      return true
    }

    override fun hashCode(): Int {
      return appConfig.hashCode()
    }


    override fun toString(): String {
      // The uppercase label differs from the class name and shows only in logs.
      return "SUCCESS(appConfig=$appConfig)"
    }

  }

  object UpdateRequired : AppConfigState()

  class BackendMaintenance(val appConfig: AppConfigModel) : AppConfigState() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BackendMaintenance) return false

      if (appConfig != other.appConfig) return false

      return true
    }

    override fun hashCode(): Int {
      return appConfig.hashCode()
    }

    override fun toString(): String {
      return "BACKEND_MAINTENANCE(appConfig=$appConfig)"
    }

  }
}
