package ch.pelsanix.mobile.myhelsana.data.appconfig.enumeration

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only two states exist, and a value matching neither has no constant here.
 */
enum class BackendStatus {
    @c_2("up")
    UP,
    @c_2("down")
    DOWN
}
