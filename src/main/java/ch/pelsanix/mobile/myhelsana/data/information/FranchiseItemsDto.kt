package ch.pelsanix.mobile.myhelsana.data.information

import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import com.google.gson.annotations.SerializedName as c_2

/**
 * disabled may be null but, lacking a default, must still be passed.
 */
data class FranchiseItemsDto(

    @field:c_2("disabled")
    val disabled: Boolean?,

    @field:c_2("franchise")
    val franchise: Franchise

)
