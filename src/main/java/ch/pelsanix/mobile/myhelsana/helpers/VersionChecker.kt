/*
 * Decides whether an app version passes an AppVersionCheck.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import ch.pelsanix.mobile.myhelsana.domain.model.appconfig.AppVersionCheck
import de.skuzzle.semantic.Version
import app.log.AppLog

class VersionChecker {

    fun isVersionSupported(version: Version, versionCheck: AppVersionCheck): Boolean {
        val appVersion = versionCheck.version
        val supportedVersions = versionCheck.versions
        // True only when version is not lower than versionCheck.version and does not appear in
        // versionCheck.versions; the result is logged before return.
        val supported = !version.isLowerThan(appVersion)
                && !supportedVersions.contains(version)
        AppLog.log("Version $version supported: $supported")
        return supported
    }

}
