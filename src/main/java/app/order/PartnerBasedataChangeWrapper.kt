package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.PartnerBasedataChangeDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.PartnerBasedataChangeSchema
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Gender
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.MaritalStatus
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title
import java.util.Date

/**
 * Adapts a PartnerBasedataChangeDto to PartnerBasedataChangeSchema. Each of the six getters reads
 * its value from the DTO on every access, with no conversion or null checks. The wrapper therefore
 * holds no state beyond the DTO, which stays public through dto.
 */
class PartnerBasedataChangeWrapper(val dto: PartnerBasedataChangeDto) : PartnerBasedataChangeSchema {
    override val birthday: Date get() = dto.birthday
    override val firstName: String get() = dto.firstName
    override val gender: Gender get() = dto.gender
    override val maritalStatus: MaritalStatus get() = dto.maritalStatus
    override val surname: String get() = dto.surname
    override val title: Title get() = dto.title
}
