/*
 * Exposes a KontaktDto through the KontaktSchema interface, reading mobile phone, private phone
 * and email from the DTO on every access.
 */
package app.partner

import ch.pelsanix.mobile.myhelsana.data.partner.KontaktDto
import ch.pelsanix.mobile.myhelsana.data.partner.KontaktSchema

class ContactAdapter(private val dto: KontaktDto) : KontaktSchema {
    override val telefonMobile: String?
        get() = dto.telefonMobile

    override val telefonPrivate: String?
        get() = dto.telefonPrivate

    override val email: String?
        get() = dto.email
}
