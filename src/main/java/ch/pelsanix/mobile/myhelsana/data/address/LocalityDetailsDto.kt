/*
 * One entry of the results list in LocalityDto, with postal code, locality, municipality,
 * municipality number and additional postal code, each kept as a string.
 */
package ch.pelsanix.mobile.myhelsana.data.address

import com.google.gson.annotations.SerializedName

data class LocalityDetailsDto(
    @SerializedName("postalCode")
    val postalCode: String,
    @SerializedName("locality")
    val locality: String,
    @SerializedName("municipality")
    val municipality: String,
    @SerializedName("municipalityNr")
    val municipalityNr: String,
    @SerializedName("additionalPostalCode")
    val additionalPostalCode: String
)
