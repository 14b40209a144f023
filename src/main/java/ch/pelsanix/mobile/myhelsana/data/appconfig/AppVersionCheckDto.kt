package ch.pelsanix.mobile.myhelsana.data.appconfig

import annotations.FieldMarker as VerifyValue
import ch.pelsanix.mobile.myhelsana.data.appconfig.enumeration.Platform
import de.skuzzle.semantic.Version
import com.google.gson.annotations.SerializedName as c_2

/**
 * The versions are semantic Version objects, so they compare by semantic-version order rather than
 * by string order.
 */
data class AppVersionCheckDto(
    @VerifyValue
    @c_2("minVersion")
    val minVersion: Version,

    @VerifyValue
    @c_2("unsupportedVersions")
    val unsupportedVersions: List<Version>,

    @VerifyValue
    @c_2("config")
    val config: ConfigDto,

    @VerifyValue
    @c_2("platform")
    val platform: Platform
)
