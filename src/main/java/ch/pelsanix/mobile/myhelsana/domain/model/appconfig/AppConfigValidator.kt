/*
 * Checks an app config DTO and throws AppConfigValidationException at the first problem. validate
 * keeps only the ANDROID version checks, writing that list back into the DTO, then walks each
 * config's annotated fields by reflection. Every item in those lists needs a value or a localized
 * text and is checked by its type: strict boolean, float with an annotated fallback, or otherwise
 * URL, with localized texts needing all four languages. A float with a usable fallback is repaired
 * in place instead of rejected.
 */
package ch.pelsanix.mobile.myhelsana.domain.model.appconfig

import annotations.FieldOrMethodMarker
import annotations.FieldOrMethodTag
import annotations.ValueDefault
import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import ch.pelsanix.mobile.myhelsana.data.appconfig.AppConfigDto
import ch.pelsanix.mobile.myhelsana.data.appconfig.ConfigDto
import ch.pelsanix.mobile.myhelsana.data.appconfig.VersionedConfigItemDto
import ch.pelsanix.mobile.myhelsana.data.appconfig.enumeration.Platform
import ch.pelsanix.mobile.myhelsana.util.UrlUtil
import java.lang.reflect.Field

class AppConfigValidator {

    private fun validateBoolean(value: String?, name: String) {
        try {
            // A null value throws here but is caught below, so it surfaces with the same
            // invalid-boolean message.
            val valString: String = value ?: throw AppConfigValidationException("was found null")
            // toBooleanStrict accepts only "true" or "false" exactly, so "True" or "1" fail.
            valString.toBooleanStrict()
        } catch (e: Exception) {
            throw AppConfigValidationException("Property $name: is not a valid boolean: $e")
        }
    }
    private fun validateConfigFields(dto: ConfigDto) {
        var counter = 0
        // Marker fields are required, so a null list fails; Tag fields are optional, so a null
        // list is skipped and not counted.
        for (field in dto.javaClass.declaredFields) {
            if (field.isAnnotationPresent(FieldOrMethodMarker::class.java)) {
                counter++
                field.isAccessible = true
                val item: List<VersionedConfigItemDto> = (field.get(dto) as List<VersionedConfigItemDto>?) ?: throw AppConfigValidationException("Item ${field.name} not found")
                item.map { validateItem(it, field.name, field) }
            } else if (field.isAnnotationPresent(FieldOrMethodTag::class.java)) {
                field.isAccessible = true
                // null (empty) list is okay for list typed items
                val item: List<VersionedConfigItemDto> = (field.get(dto) as List<VersionedConfigItemDto>?) ?: continue
                counter++
                item.map { validateItem(it, field.name, field) }
            }
        }
        // Zero means the ConfigDto has no annotated field, or only null optional ones, so nothing
        // was checked.
        if (counter == 0) {
            throw AppConfigValidationException("No config item fields found")
        }
    }

    private fun validateFloat(dto: VersionedConfigItemDto, name: String, field: Field) {
        // Example: value "abc" with a ValueDefault of "1.5" stores 1.5f as defaultValue and
        // passes; with no parseable default it throws.
        if (dto.value?.toFloatOrNull() == null) {
            val default = field.getAnnotation(ValueDefault::class.java)?.defaultValue?.toFloatOrNull()
                ?: throw AppConfigValidationException("Field $name does not contain a float value, found ${dto.value}")
            dto.defaultValue = default
        }
    }

    private fun validateLanguages(text: MultiLingualText, name: String) {
        // Every localized text is handled as a link, so after this presence check each language
        // goes through validateUrl.
        if (text.de.isNullOrEmpty() || text.fr.isNullOrEmpty() || text.it.isNullOrEmpty() || text.en.isNullOrEmpty()) {
            throw AppConfigValidationException("Property $name: Some languages are missing")
        }
        validateUrl(text.de, "$name-de")
        validateUrl(text.fr, "$name-fr")
        validateUrl(text.it, "$name-it")
        validateUrl(text.en, "$name-en")
    }

    private fun validateUrl(url: String, name: String) {
        if (!UrlUtil.matchesUrlPattern(url)) {
            throw AppConfigValidationException("Property $name: Url $url is not valid")
        }
    }

    private fun validateItem(dto: VersionedConfigItemDto, name: String, field: Field) {
        // An empty string counts as missing, so value "" passes only when localizedValue is set.
        if (dto.value.isNullOrEmpty() && dto.localizedValue == null) {
            throw AppConfigValidationException("Property $name: Either value or localizedValue must be set")
        }
        when {
            dto.type == "boolean" -> validateBoolean(dto.value, name)
            dto.type == "float" -> validateFloat(dto, name, field)
            else -> {
                // Any other type, null included, is handled as a link: a set value must match the
                // URL pattern and a set localizedValue is checked per language.
                dto.value?.let { validateUrl(it, name) }
                dto.localizedValue?.let { validateLanguages(it, name) }
            }
        }
    }

    /**
     * The DTO's list is replaced by its ANDROID entries, so later readers of this DTO see only
     * those; an empty result throws before any field is checked.
     */
    fun validate(appConfigDto: AppConfigDto) {
        // Only validate android.
        appConfigDto.appVersionChecks = appConfigDto.appVersionChecks.filter { it.platform == Platform.ANDROID }

        if (appConfigDto.appVersionChecks.isEmpty()) {
            throw AppConfigValidationException("No configuration found for platform android")
        }

        appConfigDto.appVersionChecks.map {
            validateConfigFields(it.config)
        }
    }
}
