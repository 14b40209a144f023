/*
 * Gson fills this mutable holder from JSON with an optional partner and product, a phone number in
 * plain and E.164 form, and optional links.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag

import ch.pelsanix.mobile.myhelsana.data.partner.PartnerDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.elements.DravoVexLinkElement
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.DravoVexProduct
import com.google.gson.annotations.SerializedName

data class DravoVexDto(
    @SerializedName("partner")
    var partner: PartnerDto?,

    @SerializedName("produkt")
    var product: DravoVexProduct?,

    @SerializedName("telefonnummer")
    var phoneNumber: String,

    @SerializedName("telefonnummerE164")
    var e164PhoneNumber: String,

    @SerializedName("_links")
    var links: DravoVexLinkElement?
)
