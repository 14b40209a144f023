package ch.pelsanix.mobile.myhelsana.data.vertrag

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both values are plain strings, so no date or franchise format is enforced here.
 */
data class UpdateFranchiseBody(
    @c_2("gueltigAb")
    val gueltigAb: String,

    @c_2("franchise")
    val franchise: String
)
