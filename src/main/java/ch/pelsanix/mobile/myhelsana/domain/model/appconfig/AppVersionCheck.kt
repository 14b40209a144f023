/*
 * Wraps one version check DTO: its config becomes an AppConfigRepository once at construction,
 * while minimum version, platform and unsupported versions are read from the DTO on each access.
 */
package ch.pelsanix.mobile.myhelsana.domain.model.appconfig

import ch.pelsanix.mobile.myhelsana.data.appconfig.AppVersionCheckDto
import ch.pelsanix.mobile.myhelsana.data.appconfig.enumeration.Platform
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import de.skuzzle.semantic.Version

class AppVersionCheck(private val dto: AppVersionCheckDto, languageService: Localization) {
    val repository: AppConfigRepository

    init {
        repository = AppConfigRepository(dto.config, languageService)
    }

    val version: Version get() = dto.minVersion

    val platform: Platform get() = dto.platform

    val versions: List<Version> get() = dto.unsupportedVersions
}
