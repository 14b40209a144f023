/*
 * Turns a paged partner list DTO into partner wrappers, paging flags and a premium total, and
 * finds the advice for a partner id. Advice falls back to the list's non-null default whenever no
 * single matching partner supplies its own, so getAdviceForPartner always returns an advice.
 */
package app.dravovex

import ch.pelsanix.mobile.myhelsana.data.elements.hasTarget
import ch.pelsanix.mobile.myhelsana.data.vertrag.DravoVexDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.VertragsPartnerListDto

class ContractPartnerList(partnerListDto: VertragsPartnerListDto) {

    private val defaultAdviceDto: DravoVexDto = partnerListDto.defaultDravoVex

    val partners: List<ContractPartner> =
        partnerListDto.embedded?.vertragsPartners?.map(::ContractPartner).orEmpty()

    /**
     * The health-services link's hasTarget decides whether a further page exists.
     */
    private val hasLinkNext: Boolean = partnerListDto.links.healthServices.hasTarget()

    val hasNext: Boolean
        get() = hasLinkNext

    /**
     * The previous-page flag depends on the bukServices link having a target.
     */
    private val hasLinkPrev: Boolean = partnerListDto.links.bukServices.hasTarget()

    val hasPrevious: Boolean
        get() = hasLinkPrev

    val total: AmountWithCurrency? = partnerListDto.praemienTotal?.let(::AmountWithCurrency)

    // Returns the partner only if exactly one partner has the given id.
    fun findPartner(partnerId: String): ContractPartner? =
        partners.singleOrNull { partner -> partner.partnerId == partnerId }

    /**
     * Examples: a null id, an id shared by two partners, or a matching partner whose adviceDto is
     * null all yield the default advice.
     */
    fun getAdviceForPartner(partnerId: String?): DravoVex {
        val partnerDto = when {
            partnerId == null -> null
            else -> findPartner(partnerId)?.adviceDto
        }
        return DravoVex(partnerDto ?: defaultAdviceDto)
    }

}
