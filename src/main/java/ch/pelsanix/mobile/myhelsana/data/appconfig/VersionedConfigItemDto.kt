/*
 * One config value gated by a minimum semantic Version, given as a plain value, localized text or
 * both, with an optional type string.
 */
package ch.pelsanix.mobile.myhelsana.data.appconfig

import annotations.FieldMarker as VerifyValue
import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import de.skuzzle.semantic.Version
import com.google.gson.annotations.SerializedName

data class VersionedConfigItemDto(
    @VerifyValue
    @SerializedName("minVersion")
    val minVersion: Version,
    @SerializedName("value")
    val value: String?,
    @SerializedName("localizedValue")
    val localizedValue: MultiLingualText?,
    @SerializedName("type")
    val type: String?
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var defaultValue: Any? = null
}
