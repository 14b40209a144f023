/*
 * Adapts a ContactChangeDto to ContactChangeSchema. All three contact values stay nullable and are
 * forwarded from the DTO unchanged on each read.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.ContactChangeDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.ContactChangeSchema

class ContactChangeWrapper(val dto: ContactChangeDto) : ContactChangeSchema {
    override val email: String? get() = dto.email
    override val mobilePhone: String? get() = dto.mobilePhone
    override val privatePhone: String? get() = dto.privatePhone
}
