/*
 * Gson-mapped payload of an insurance card order, carrying the partner identifiers, the person's
 * vorname and name, and a reason. Every field is nullable, so any key missing from the JSON simply
 * leaves that field null.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.InsuranceCardReasonType

import com.google.gson.annotations.SerializedName

data class InsuranceCardOrderPayloadDto(
    @SerializedName("partnerId")
    override val partnerId: String?,
    @SerializedName("partnerNr")
    override val partnerNr: String?,
    @SerializedName("vorname")
    override val vorname: String?,
    @SerializedName("name")
    override val name: String?,
    @SerializedName("reason")
    override val reason: InsuranceCardReasonType?,
) : InsuranceCardOrderPayloadSchema
