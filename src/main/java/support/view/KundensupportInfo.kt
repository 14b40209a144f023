package support.view

import ch.pelsanix.mobile.myhelsana.data.kundensupport.KundensupportDto
import ch.pelsanix.mobile.myhelsana.data.kundensupport.KundensupportLinks

class KundensupportInfo(private val dto: KundensupportDto) {

    /**
     * Built once at construction; null when the dto has no consultation section, so callers must
     * check.
     */
    val consultation: ConsultationInfo? = dto.beratung?.let { ConsultationInfo(it) }

    /** technical support may be not available and needs to be checked */
    val technicalSupport: TechnicalSupportInfo? = dto.technischerSupport?.let { TechnicalSupportInfo(it) }

    val links: KundensupportLinks
        get() = dto.links!!
}
