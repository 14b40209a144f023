/*
 * Holds one subscriber's first and last name, read from the "firstName" and "lastName" keys.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker
import com.google.gson.annotations.SerializedName

data class SelfTestSubscriberDto(
    @FieldMarker
    @SerializedName("firstName")
    val firstName: String,
    @FieldMarker
    @SerializedName("lastName")
    val lastName: String,
) {

    /**
     * Joins the two names with a single space: "A" and "B" give "A B".
     */
    fun getFullName(): String {
        return "$firstName $lastName"
    }

}
