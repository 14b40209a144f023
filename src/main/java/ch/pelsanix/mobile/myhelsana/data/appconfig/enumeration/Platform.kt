package ch.pelsanix.mobile.myhelsana.data.appconfig.enumeration

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only Android and iOS are listed, so other platform values have no constant.
 */
enum class Platform {
    @c_2("android")
    ANDROID,
    @c_2("ios")
    IOS
}
