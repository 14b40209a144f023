/*
 * Contract for a person-update payload: names, a PartnerDto and attachments, all nullable.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.partner.PartnerDto

/**
 * partner and attachments are typed as concrete DTOs, not as interfaces.
 */
interface PersonUpdateOrderPayloadSchema : OrderPayloadSchema {
    val name: String?
    val vorname: String?
    val partner: PartnerDto?
    val attachments: List<OrderAttachmentDto>?
}
