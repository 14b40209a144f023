/*
 * One entry of FranchiseDataDto.franchiseItems: a Franchise value with a nullable disabled flag.
 */
package ch.pelsanix.mobile.myhelsana.data.information

import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import com.google.gson.annotations.SerializedName

data class FranchiseItemsDto(

    @field:SerializedName("disabled")
    val disabled: Boolean?,

    @field:SerializedName("franchise")
    val franchise: Franchise

)
