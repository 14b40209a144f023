/*
 * Gson-mapped delivery address that can render itself as three lines of text.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import com.google.gson.annotations.SerializedName

data class SelfTestDeliveryAddressDto(
        @SerializedName("city")
        @FieldMarker
        val city: String,
        @SerializedName("country")
        @FieldMarker
        val country: String,
        @SerializedName("streetName")
        @FieldMarker
        val streetName: String,
        @SerializedName("streetNumber")
        val streetNumber: String?,
        @SerializedName("zipCode")
        @FieldMarker
        val zipCode: String
) {
    /**
     * Builds a three-line string: street name and number, then zip code and city, then whatever
     * TextFormatter.countryDisplayName returns for country. When streetNumber is null, orEmpty and
     * trim remove the trailing space from the first line.
     */
    fun formattedString(): String =
            "${listOf(streetName, streetNumber.orEmpty()).joinToString(" ").trim()}\n" +
                "$zipCode $city\n" +
                TextFormatter.countryDisplayName(country)
}
