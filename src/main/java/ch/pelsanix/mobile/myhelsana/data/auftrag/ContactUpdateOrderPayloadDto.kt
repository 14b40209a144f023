/*
 * Gson-mapped payload of a contact-update order that names the partner and carries the new contact
 * data. kontakt is typed as KontaktDto rather than KontaktSchema, so Gson has a concrete class to
 * fill.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.partner.KontaktDto
import com.google.gson.annotations.SerializedName

data class ContactUpdateOrderPayloadDto(

        @SerializedName("partnerId")
        override val partnerId: String?,

        @SerializedName("partnerNr")
        override val partnerNr: String?,

        @SerializedName("vorname")
        override val vorname: String?,

        @SerializedName("name")
        override val name: String?,

        @SerializedName("kontakt")
        override val kontakt: KontaktDto?
) : ContactUpdateOrderPayloadSchema
