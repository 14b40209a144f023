/*
 * App configuration read by Gson, with optional multilingual text, version checks per platform and
 * backend status.
 */
package ch.pelsanix.mobile.myhelsana.data.appconfig

import annotations.FieldMarker as VerifyValue
import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import ch.pelsanix.mobile.myhelsana.data.appconfig.enumeration.BackendStatus
import com.google.gson.annotations.SerializedName

/**
 * Only appVersionChecks is var, so it can be reassigned after parsing.
 */
data class AppConfigDto(
    @SerializedName("text")
    val text: MultiLingualText?,

    @VerifyValue
    @SerializedName("app_version_check")
    var appVersionChecks: List<AppVersionCheckDto>,

    @VerifyValue
    @SerializedName("status")
    val status: BackendStatus
)
