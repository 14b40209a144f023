/*
 * Read-only contract for a contact-update payload: the partner's first name, name and contact
 * data.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.partner.KontaktSchema

interface ContactUpdateOrderPayloadSchema : OrderPayloadSchema {
    val vorname: String?
    val name: String?
    val kontakt: KontaktSchema?
}
