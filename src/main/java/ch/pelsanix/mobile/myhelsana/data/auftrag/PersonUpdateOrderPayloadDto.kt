/*
 * Gson-mapped payload of a person-update order, with names, partner data and attachments.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.partner.PartnerDto
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and each JSON key matches its property name. partnerId and partnerNr are
 * not declared in PersonUpdateOrderPayloadSchema, so they override members that come from
 * OrderPayloadSchema.
 */
data class PersonUpdateOrderPayloadDto(
        @SerializedName("partnerId")
        override val partnerId: String?,
        @SerializedName("partnerNr")
        override val partnerNr: String?,
        @SerializedName("vorname")
        override val vorname: String?,
        @SerializedName("name")
        override val name: String?,
        @SerializedName("partner")
        override val partner: PartnerDto?,
        @SerializedName("attachments")
        override val attachments: List<OrderAttachmentDto>?
) :
        PersonUpdateOrderPayloadSchema
