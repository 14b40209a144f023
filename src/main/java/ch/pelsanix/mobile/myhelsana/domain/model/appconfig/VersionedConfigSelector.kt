/*
 * Resolves a single configuration value from entries that each carry a minimum app version. The
 * chosen entry is the one with the highest minVersion that does not exceed AppVersion.version.
 * Each getter looks up the version and the entry again on every read. No match, or a string entry
 * with no usable value, ends in an exception rather than a default.
 */
package ch.pelsanix.mobile.myhelsana.domain.model.appconfig

import ch.pelsanix.mobile.myhelsana.data.appconfig.VersionedConfigItemDto
import ch.pelsanix.mobile.myhelsana.helpers.AppVersion
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import de.skuzzle.semantic.Version

class VersionedConfigSelector(private val items: List<VersionedConfigItemDto>, private val languageService: Localization){
    /**
     * With minVersions 1.0, 2.0 and 3.0 and app version 2.5, both 1.0 and 2.0 pass, and 2.0 is
     * kept because it comes last. An empty list, or one where every minVersion is above the app
     * version, throws. For equal minVersions the stable sort keeps list order, so the later entry
     * wins.
     */
    private fun findItemForVersion(version: Version): VersionedConfigItemDto {
        // sort items ascending with minVersion
        var versionedConfigItem: VersionedConfigItemDto? = null

        for (item in this.items.sortedWith(VersionComparator())) {
            // the last item in ascending order that passes the version check wins
            if (!item.minVersion.isGreaterThan(version)) {
                versionedConfigItem = item
            }
        }

        return versionedConfigItem ?: throw Exception("No matching item found for version $version")
    }

    val booleanValue: Boolean get() {
        val version = AppVersion.version
        val item = findItemForVersion(version)
        // Kotlin's toBoolean is true only for "true" in any letter case, so a missing value reads
        // as false.
        return item.value.toBoolean()
    }

    val floatValue: Float get() {
        val version = AppVersion.version
        val item = findItemForVersion(version)
        // A missing or unparsable value falls back to defaultValue, and the cast throws if that is
        // not a Float.
        return item.value?.toFloatOrNull() ?: (item.defaultValue as Float)
    }

    val stringValue: String get() {
        val version = AppVersion.version
        val item = findItemForVersion(version)

        val localizedValue = item.localizedValue
        // A localized entry takes priority over the plain value, and the language code is taken at
        // read time.
        val value = if (localizedValue != null) {
            localizedValue.getByLanguage(languageService.getLanguageCode())
        } else {
            item.value
        }

        return value ?: throw Exception("No value found for version $version")
    }

    /**
     * Orders only by minVersion, using Version's natural ordering.
     */
    class VersionComparator : Comparator<VersionedConfigItemDto> {
        override fun compare( item1: VersionedConfigItemDto, item2: VersionedConfigItemDto): Int {
            return compareValues(item1.minVersion, item2.minVersion)
        }
    }
}
