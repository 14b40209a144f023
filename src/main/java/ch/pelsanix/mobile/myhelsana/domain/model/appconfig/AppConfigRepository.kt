/*
 * Wraps the parsed app configuration and hands out one VersionedConfigSelector per setting, or a
 * ready string for the registration URLs. Most settings have a full and a basic variant, and
 * selectItems picks between them from the caller's access level. Every property uses a custom
 * getter, so the access level and the language are read again on each access and nothing is
 * cached. Callers then read booleanValue, floatValue or stringValue from the returned selector,
 * which resolves the entry for the running app version.
 */
package ch.pelsanix.mobile.myhelsana.domain.model.appconfig

import ch.pelsanix.mobile.myhelsana.data.appconfig.ConfigDto
import ch.pelsanix.mobile.myhelsana.data.appconfig.VersionedConfigItemDto
import ch.pelsanix.mobile.myhelsana.data.auth.AccessData
import ch.pelsanix.mobile.myhelsana.helpers.Localization

class AppConfigRepository(
    private val configDto: ConfigDto,
    private val languageService: Localization
) {
    /**
     * Created once per repository, but hasFullAccess is read inside selectItems on every property
     * access, so the result follows the access state at call time rather than at construction.
     */
    private val accessData = AccessData()

    /**
     * Falls back to the full list whenever dtoBasic is null, so a setting with no basic variant
     * serves the same items to every user. For example, with hasFullAccess false, termsURL
     * resolves from termsURLBasic, while scanBlurThreshold still resolves from its only list.
     */
    private fun selectItems(dto: List<VersionedConfigItemDto>, dtoBasic: List<VersionedConfigItemDto>? = null): VersionedConfigSelector {
        return if (!accessData.hasFullAccess && dtoBasic != null) {
            // without full access the basic items are used when present
            VersionedConfigSelector(dtoBasic, languageService)
        }
        else {
            VersionedConfigSelector(dto, languageService)
        }
    }

    /**
     * Each read builds a new selector, so a change in access level between two reads can yield
     * different lists.
     */
    val selfServicePWChangeURL get() = selectItems(
        dto = configDto.selfServicePWChangeURL,
        dtoBasic = configDto.selfServicePWChangeURLBasic
    )

    val termsURL get() = selectItems(
        dto = configDto.termsURL,
        dtoBasic = configDto.termsURLBasic
    )

    val webRootURL get() = selectItems(
        dto = configDto.webRootURL,
        dtoBasic = configDto.webRootURLBasic
    )

    val isInAppReviewActive get() = selectItems(
        dto = configDto.isInAppReviewActive,
        dtoBasic = configDto.isInAppReviewActiveBasic
    )

    val accidentChangeInfoURL get() = selectItems(
        dto = configDto.accidentChangeInfoURL,
        dtoBasic = configDto.accidentChangeInfoURLBasic
    )

    /**
     * Built directly, without selectItems, so the access level never affects this setting.
     */
    val basicAboutPelsanixURL get() = VersionedConfigSelector(
        items = configDto.basicAboutPelsanixURL,
        languageService = languageService
    )

    /**
     * Both arguments name the same list, so the access check makes no difference here. Reading
     * stringValue also resolves the version immediately, and the language code is appended as a
     * query parameter on every read.
     */
    val basicUpgradeRegistrationURL get() =
        selectItems(
            dto = configDto.basicUpgradeRegistrationURL,
            dtoBasic = configDto.basicUpgradeRegistrationURL
        ).stringValue + "?language=${languageService.getLanguageCode()}"

    val eBillInfoURL get() = selectItems(
        dto = configDto.eBillInfoURL,
        dtoBasic = configDto.eBillInfoURLBasic
    )

    val faqURL get() = selectItems(
        dto = configDto.faqURL,
        dtoBasic = configDto.faqURLBasic
    )

    val franchiseChangeInfoURL get() = selectItems(
        dto = configDto.franchiseChangeInfoURL,
        dtoBasic = configDto.franchiseChangeInfoURLBasic
    )

    val imprintURL get() = selectItems(
        dto = configDto.imprintURL,
        dtoBasic = configDto.imprintURLBasic
    )

    val insuranceCardInfoURL get() = selectItems(
        dto = configDto.insuranceCardInfoURL,
        dtoBasic = configDto.insuranceCardInfoURLBasic
    )

    val kobeInfoURL get() = selectItems(
        dto = configDto.kobeInfoURL,
        dtoBasic = configDto.kobeInfoURLBasic
    )

    val lerbUrl get() = selectItems(
        dto = configDto.lerbUrl,
        dtoBasic = configDto.lerbUrlBasic
    )

    val loginURL get() = selectItems(
        dto = configDto.loginURL,
        dtoBasic = configDto.loginURLBasic
    )

    val medi24HealthSupport get() = selectItems(
        dto = configDto.medi24HealthSupport,
        dtoBasic = configDto.medi24HealthSupportBasic
    )

    val passwordResetURL get() = selectItems(
        dto = configDto.passwordResetURL,
        dtoBasic = configDto.passwordResetURLBasic
    )

    val paymentFrequencyUrl get() = selectItems(
        dto = configDto.paymentFrequencyUrl,
        dtoBasic = configDto.paymentFrequencyUrlBasic
    )

    val paymentMethodsUrl get() = selectItems(
        dto = configDto.paymentMethodsUrl,
        dtoBasic = configDto.paymentMethodsUrlBasic
    )

    val plzOrtSearchURL get() = selectItems(
        dto = configDto.plzOrtSearchURL,
        dtoBasic = configDto.plzOrtSearchURLBasic
    )

    /**
     * Like basicUpgradeRegistrationURL, this reads the current language code on every access.
     */
    val registrationURL get() =
        selectItems(
            dto = configDto.registrationURL,
            dtoBasic = configDto.registrationURLBasic
        ).stringValue + "?language=${languageService.getLanguageCode()}"

    /**
     * The scan settings pass no basic list, so they always resolve from the full items, and
     * callers are expected to read them as numbers or flags.
     */
    val scanBlurThreshold get() = selectItems(
        dto = configDto.scanBlurThreshold
    )

    val galleRoAutoCaptureSensitivity get() = selectItems(
        dto = configDto.galleRoAutoCaptureSensitivity
    )

    val scanHintDuration get() = selectItems(
        dto = configDto.scanHintDuration
    )

    val scanHintTriggerThreshold get() = selectItems(
        dto = configDto.scanHintTriggerThreshold
    )

    val scanShutterButtonEnabled get() = selectItems(
        dto = configDto.scanShutterButtonEnabled
    )

    val selfServiceEmailChangeURL get() = selectItems(
        dto = configDto.selfServiceEmailChangeURL,
        dtoBasic = configDto.selfServiceEmailChangeURLBasic
    )

    val selfServiceMTanChangeURL get() = selectItems(
        dto = configDto.selfServiceMTanChangeURL,
        dtoBasic = configDto.selfServiceMTanChangeURLBasic
    )
}
