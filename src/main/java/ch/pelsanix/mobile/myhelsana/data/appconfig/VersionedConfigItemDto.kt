package ch.pelsanix.mobile.myhelsana.data.appconfig

import annotations.FieldMarker as VerifyValue
import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import de.skuzzle.semantic.Version
import com.google.gson.annotations.SerializedName as c_2

data class VersionedConfigItemDto(
    @VerifyValue
    @c_2("minVersion")
    val minVersion: Version,
    @c_2("value")
    val value: String?,
    @c_2("localizedValue")
    val localizedValue: MultiLingualText?,
    @c_2("type")
    val type: String?
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString all ignore defaultValue.
     */
    var defaultValue: Any? = null
}
