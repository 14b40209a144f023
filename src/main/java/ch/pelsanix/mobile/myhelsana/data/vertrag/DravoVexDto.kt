package ch.pelsanix.mobile.myhelsana.data.vertrag

import ch.pelsanix.mobile.myhelsana.data.partner.PartnerDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.elements.DravoVexLinkElement
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.DravoVexProduct
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both phone numbers are non-null here, unlike in PhoneNumberDto. Partner, product and links may
 * be null.
 */
data class DravoVexDto(
    @c_2("partner")
    var partner: PartnerDto?,

    @c_2("produkt")
    var product: DravoVexProduct?,

    @c_2("telefonnummer")
    var phoneNumber: String,

    @c_2("telefonnummerE164")
    var e164PhoneNumber: String,

    @c_2("_links")
    var links: DravoVexLinkElement?
)
