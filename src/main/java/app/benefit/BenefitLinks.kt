/*
 * Exposes a benefit's invoice link; construction throws if benefitInvoice is null.
 */
package app.benefit

import ch.pelsanix.mobile.myhelsana.data.benefit.BenefitLinksDto
import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem

class BenefitLinks(
    private val dto: BenefitLinksDto
) {
    val linksItem: LinksItem = dto.benefitInvoice!!
}
