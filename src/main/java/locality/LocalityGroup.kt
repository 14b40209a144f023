/*
 * Wraps a locality DTO, mapping its details to LocalityDetail once at construction.
 */
package locality

import ch.pelsanix.mobile.myhelsana.data.address.LocalityDto

class LocalityGroup(
    private val dto: LocalityDto
) {
    val count: Int
        get() = dto.nrOfResults

    val details: List<LocalityDetail> = dto.localityDetails.map(::LocalityDetail)
}
