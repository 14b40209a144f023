package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.InsuranceCardReasonType

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are nullable, so consumers must handle missing names, reason or partner ids.
 */
data class InsuranceCardOrderPayloadDto(
    @c_2("partnerId")
    override val partnerId: String?,
    @c_2("partnerNr")
    override val partnerNr: String?,
    @c_2("vorname")
    override val vorname: String?,
    @c_2("name")
    override val name: String?,
    @c_2("reason")
    override val reason: InsuranceCardReasonType?,
) : InsuranceCardOrderPayloadSchema
