package ch.pelsanix.mobile.myhelsana.data.address

import com.google.gson.annotations.SerializedName as c_2

/**
 * Nothing here ties nrOfResults to the size of localityDetails.
 */
data class LocalityDto(
    @c_2("results")
    val localityDetails: List<LocalityDetailsDto>,
    @c_2("nr_of_results")
    val nrOfResults: Int
)
