/*
 * Wraps an advice DTO and exposes its phone numbers, links, product and partner. The partner view
 * is built once at construction, while every other property reads the DTO on each access, so
 * partner and partnerDto come from the same source.
 */
package app.dravovex

import ch.pelsanix.mobile.myhelsana.data.partner.PartnerDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.DravoVexDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.elements.DravoVexLinkElement
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.DravoVexProduct
import app.partner.PartnerView

class DravoVex(private val dto: DravoVexDto) {

    val partner: PartnerView? = dto.partner?.let(::PartnerView)

    val e164PhoneNumber: String?
        get() = dto.e164PhoneNumber

    val links: DravoVexLinkElement?
        get() = dto.links

    val partnerDto: PartnerDto?
        get() = dto.partner

    val phone: String?
        get() = dto.phoneNumber

    val productDto: DravoVexProduct?
        get() = dto.product
}
