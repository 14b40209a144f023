/*
 * Wraps an AppConfigDto, exposing status and text and turning every version check into an
 * AppVersionCheck with the localization service.
 */
package ch.pelsanix.mobile.myhelsana.domain.model.appconfig

import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import ch.pelsanix.mobile.myhelsana.data.appconfig.AppConfigDto
import ch.pelsanix.mobile.myhelsana.data.appconfig.enumeration.BackendStatus
import ch.pelsanix.mobile.myhelsana.data.appconfig.enumeration.Platform
import ch.pelsanix.mobile.myhelsana.helpers.Localization

class AppConfigModel(private val dto: AppConfigDto, private val languageService: Localization) {

    val status: BackendStatus get() = dto.status
    /**
     * The !! throws NullPointerException on each read when the DTO has no text.
     */
    val text: MultiLingualText get() = dto.text!!

    val configs: List<AppVersionCheck> = dto.appVersionChecks.map { AppVersionCheck(it, languageService) }

    // Pick the android one.
    val androidConfig by lazy {
        // Throws NoSuchElementException when no ANDROID entry exists; AppConfigValidator.validate
        // on the same DTO beforehand rules that out.
        configs.first { it.platform == Platform.ANDROID }
    }

    // Config items of the android config.
    val config by lazy {
        androidConfig.repository
    }
}
