/*
 * Adapts an InsuranceCardRequestDto to InsuranceCardRequestSchema, forwarding partner and reason
 * on each read. The wrapped DTO stays public through dto.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.InsuranceCardRequestDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.InsuranceCardRequestSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.InsuranceCardReasonType
import ch.pelsanix.mobile.myhelsana.data.partner.PartnerDto

class InsuranceCardRequestWrapper(val dto: InsuranceCardRequestDto) : InsuranceCardRequestSchema {
    override val partner: PartnerDto get() = dto.partner
    override val reason: InsuranceCardReasonType get() = dto.reason
}
