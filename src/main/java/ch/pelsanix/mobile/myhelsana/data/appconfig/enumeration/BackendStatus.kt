/*
 * Backend state read by Gson from "up" or "down".
 */
package ch.pelsanix.mobile.myhelsana.data.appconfig.enumeration

import com.google.gson.annotations.SerializedName

enum class BackendStatus {
    @SerializedName("up")
    UP,
    @SerializedName("down")
    DOWN
}
