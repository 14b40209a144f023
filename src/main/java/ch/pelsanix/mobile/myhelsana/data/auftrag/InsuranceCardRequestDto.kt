package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.InsuranceCardReasonType
import ch.pelsanix.mobile.myhelsana.data.partner.PartnerDto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike the order payload, partner and reason are non-null here.
 */
data class InsuranceCardRequestDto(
    @c_2("partner")
    override val partner: PartnerDto,
    @c_2("reason")
    override val reason: InsuranceCardReasonType,
) : InsuranceCardRequestSchema
