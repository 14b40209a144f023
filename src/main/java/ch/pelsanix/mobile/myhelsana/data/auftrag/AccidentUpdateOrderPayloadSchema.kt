/*
 * Read-only view of an accident update payload, adding person, contract and attachment values to
 * the general order payload.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.vertrag.ProduktSchema
import java.util.Date

interface AccidentUpdateOrderPayloadSchema : OrderPayloadSchema {
    val vorname: String?

    val name: String?

    val validFrom: Date?

    val vertragsNummer: String?

    val vertragsProdukt: ProduktSchema?

    val attachments: List<OrderAttachmentDto>?
}
