package ch.pelsanix.mobile.myhelsana.data.address

import com.google.gson.annotations.SerializedName as c_2

/**
 * Postal codes and municipalityNr are kept as non-null strings, not numbers.
 */
data class LocalityDetailsDto(
    @c_2("postalCode")
    val postalCode: String,
    @c_2("locality")
    val locality: String,
    @c_2("municipality")
    val municipality: String,
    @c_2("municipalityNr")
    val municipalityNr: String,
    @c_2("additionalPostalCode")
    val additionalPostalCode: String
)
