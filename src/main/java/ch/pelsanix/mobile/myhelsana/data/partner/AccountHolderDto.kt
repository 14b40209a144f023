/*
 * Gson data holder that maps the JSON keys "name" and "vorname" to name and firstName.
 */
package ch.pelsanix.mobile.myhelsana.data.partner

import com.google.gson.annotations.SerializedName

data class AccountHolderDto (
    @SerializedName("name")
    var name: String?,
    @SerializedName("vorname")
    var firstName: String?
)
