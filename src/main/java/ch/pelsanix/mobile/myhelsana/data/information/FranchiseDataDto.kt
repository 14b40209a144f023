/*
 * Groups the franchise items with an increase date, a reduce date and a valid-from date.
 */
package ch.pelsanix.mobile.myhelsana.data.information

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * None of the fields has a default, so Gson bypasses the constructor and a missing key yields null
 * despite the non-null types.
 */
data class FranchiseDataDto(

    @field:SerializedName("franchiseItems")
    val franchiseItems: List<FranchiseItemsDto>,

    @field:SerializedName("increaseDate")
    val increaseDate: Date,

    @field:SerializedName("reduceDate")
    val reduceDate: Date,

    @field:SerializedName("validFrom")
    val validFrom: Date

)
