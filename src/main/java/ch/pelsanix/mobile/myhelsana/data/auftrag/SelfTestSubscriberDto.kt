package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker
import com.google.gson.annotations.SerializedName as c_2

data class SelfTestSubscriberDto(
    @FieldMarker
    @c_2("firstName")
    val firstName: String,
    @FieldMarker
    @c_2("lastName")
    val lastName: String,
) {

    /**
     * Joins with one space: "Ann" and "Lee" give "Ann Lee".
     */
    fun getFullName(): String {
        return "$firstName $lastName"
    }

}
