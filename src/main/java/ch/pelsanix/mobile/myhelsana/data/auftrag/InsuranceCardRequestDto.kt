/*
 * Gson-mapped request pairing a PartnerDto with an InsuranceCardReasonType; unlike the order
 * payload, both fields are declared non-nullable.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.InsuranceCardReasonType
import ch.pelsanix.mobile.myhelsana.data.partner.PartnerDto

import com.google.gson.annotations.SerializedName

data class InsuranceCardRequestDto(
    @SerializedName("partner")
    override val partner: PartnerDto,
    @SerializedName("reason")
    override val reason: InsuranceCardReasonType,
) : InsuranceCardRequestSchema
