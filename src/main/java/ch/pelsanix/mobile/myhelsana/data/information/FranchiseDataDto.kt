package ch.pelsanix.mobile.myhelsana.data.information

import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

/**
 * All four fields are non-null and have no defaults, so every one is required.
 */
data class FranchiseDataDto(

    @field:c_2("franchiseItems")
    val franchiseItems: List<FranchiseItemsDto>,

    @field:c_2("increaseDate")
    val increaseDate: Date,

    @field:c_2("reduceDate")
    val reduceDate: Date,

    @field:c_2("validFrom")
    val validFrom: Date

)
