/*
 * Version rules for one Platform: a minimum Version, a list of unsupported Versions and a
 * ConfigDto, with versions held as de.skuzzle.semantic Version objects rather than strings.
 */
package ch.pelsanix.mobile.myhelsana.data.appconfig

import annotations.FieldMarker as VerifyValue
import ch.pelsanix.mobile.myhelsana.data.appconfig.enumeration.Platform
import de.skuzzle.semantic.Version
import com.google.gson.annotations.SerializedName

data class AppVersionCheckDto(
    @VerifyValue
    @SerializedName("minVersion")
    val minVersion: Version,

    @VerifyValue
    @SerializedName("unsupportedVersions")
    val unsupportedVersions: List<Version>,

    @VerifyValue
    @SerializedName("config")
    val config: ConfigDto,

    @VerifyValue
    @SerializedName("platform")
    val platform: Platform
)
