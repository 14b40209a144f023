/*
 * Wraps an invoice DTO, building provider and partner views once at construction. The date
 * getters, including the InvoiceSchema overrides, read the DTO on each access and throw if that
 * date is missing, so callers must only read a date the DTO is known to carry.
 */
package app.benefit

import app.dravovex.ServiceProvider
import app.partner.PartnerView
import ch.pelsanix.mobile.myhelsana.data.benefit.InvoiceDto
import ch.pelsanix.mobile.myhelsana.data.benefit.InvoiceSchema
import ch.pelsanix.mobile.myhelsana.data.partner.PartnerDto
import java.util.Date

class Invoice(
    private val dto: InvoiceDto
) : InvoiceSchema {

    val provider: ServiceProvider? = dto.leistungserbringer?.let { ServiceProvider(it) }
    val partner: PartnerView? = dto.partner?.let { PartnerView(it) }
    val partnerData: PartnerDto? get() = dto.partner

    val invoiceDate: Date get() = dto.rechnungsdatum!!
    val serviceDate: Date get() = dto.behandlungsende!!

    override val behandlungsbeginn: Date get() = dto.behandlungsbeginn!!
    override val eingangsdatum: Date get() = dto.eingangsdatum!!
}
