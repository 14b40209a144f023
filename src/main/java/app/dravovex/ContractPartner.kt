/*
 * Builds a partner's contracts once at construction. From the products of all those contracts, it
 * answers whether any product is active and which active product id comes first.
 */
package app.dravovex

import ch.pelsanix.mobile.myhelsana.data.vertrag.DravoVexDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.VertragsPartnerDto

class ContractPartner(partnerDto: VertragsPartnerDto) {

    val contracts: List<Contract> = partnerDto.vertraege?.map(::Contract).orEmpty()

    val adviceDto: DravoVexDto? = partnerDto.dravoVex

    val partnerId: String? = partnerDto.partnerId

    val premium: AmountWithCurrency? = partnerDto.praemienTotal?.let(::AmountWithCurrency)

    /**
     * Flattens products across all contracts on each call. It is false when there are no contracts
     * or no products.
     */
    val hasActiveProduct: Boolean
        get() = contracts.flatMap { c -> c.products }.any { p -> p.isActive }

    // Id of the first active product that has an id, or an empty string.
    val activeProductId: String
        get() = contracts
            .flatMap { c -> c.products }
            .firstNotNullOfOrNull { p -> p.produkteId?.takeIf { _ -> p.isActive } }
            .orEmpty()

}
