package ch.pelsanix.mobile.myhelsana.data.appconfig

import annotations.FieldMarker as VerifyValue
import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import ch.pelsanix.mobile.myhelsana.data.appconfig.enumeration.BackendStatus
import com.google.gson.annotations.SerializedName as c_2

/**
 * appVersionChecks is a var, so it can be replaced after construction, and text may be null.
 */
data class AppConfigDto(
    @c_2("text")
    val text: MultiLingualText?,

    @VerifyValue
    @c_2("app_version_check")
    var appVersionChecks: List<AppVersionCheckDto>,

    @VerifyValue
    @c_2("status")
    val status: BackendStatus
)
