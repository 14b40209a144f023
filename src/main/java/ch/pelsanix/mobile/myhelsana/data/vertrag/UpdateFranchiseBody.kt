/*
 * Holds gueltigAb and franchise strings, which Gson writes under the same JSON keys.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag

import com.google.gson.annotations.SerializedName

data class UpdateFranchiseBody(
    @SerializedName("gueltigAb")
    val gueltigAb: String,

    @SerializedName("franchise")
    val franchise: String
)
