/*
 * Read-only contract for an address-update payload, adding first name, name, validity date, reason
 * and address to the shared payload fields.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.AddressUpdateReasonType
import ch.pelsanix.mobile.myhelsana.data.partner.AdresseSchema
import java.util.Date

interface AddressUpdateOrderPayloadSchema : OrderPayloadSchema {
    val vorname: String?
    val name: String?
    val validFrom: Date?
    val reason: AddressUpdateReasonType?
    val adresse: AdresseSchema?
}
