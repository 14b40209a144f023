/*
 * Target platform read by Gson from "android" or "ios".
 */
package ch.pelsanix.mobile.myhelsana.data.appconfig.enumeration

import com.google.gson.annotations.SerializedName

enum class Platform {
    @SerializedName("android")
    ANDROID,
    @SerializedName("ios")
    IOS
}
