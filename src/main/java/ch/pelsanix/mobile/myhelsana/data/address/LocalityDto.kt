/*
 * Pairs the results list with the separately sent nr_of_results count.
 */
package ch.pelsanix.mobile.myhelsana.data.address

import com.google.gson.annotations.SerializedName

data class LocalityDto(
    @SerializedName("results")
    val localityDetails: List<LocalityDetailsDto>,
    @SerializedName("nr_of_results")
    val nrOfResults: Int
)
