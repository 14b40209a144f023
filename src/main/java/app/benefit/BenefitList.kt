/*
 * Maps the embedded benefits to Benefit objects, giving an empty list when either level is
 * missing.
 */
package app.benefit

import ch.pelsanix.mobile.myhelsana.data.benefit.BenefitListDto

class BenefitList(
    private val dto: BenefitListDto
) {
    val benefits: List<Benefit> = dto.embedded?.benefits?.map { Benefit(it) } ?: listOf()
}
