/*
 * Pairs a loaded app config with a flag telling whether the remote load failed with HTTP 404,
 * comparing, hashing and printing both fields.
 */
package app.appconfig2

import ch.pelsanix.mobile.myhelsana.domain.model.appconfig.AppConfigModel

class AppConfigLoadResult(val appConfig: AppConfigModel, val is404: Boolean) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppConfigLoadResult) return false

    if (appConfig != other.appConfig) return false
    if (is404 != other.is404) return false

    return true
  }

  override fun hashCode(): Int {
    var result = appConfig.hashCode()
    // The flag adds 1 or 0 to 31 times the config's hash.
    result = 31 * result + (if (is404) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "AppConfigLoadResult(appConfig=$appConfig, is404=$is404)"
  }
}
