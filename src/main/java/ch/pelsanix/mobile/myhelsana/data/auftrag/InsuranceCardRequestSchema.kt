/*
 * The contract for an insurance card request: which partner the card is for and why it is
 * requested.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.InsuranceCardReasonType
import ch.pelsanix.mobile.myhelsana.data.partner.PartnerDto

interface InsuranceCardRequestSchema {
    val partner: PartnerDto
    val reason: InsuranceCardReasonType
}
