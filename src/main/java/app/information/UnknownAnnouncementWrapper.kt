/*
 * Adapts an UnknownAnnouncementDto to AnnouncementSchema, giving it the same read interface as the
 * banner, overlay and teaser wrappers; each property reads the DTO on every access.
 */
package app.information

import ch.pelsanix.mobile.myhelsana.data.information.AnnouncementSchema
import ch.pelsanix.mobile.myhelsana.data.information.UnknownAnnouncementDto

class UnknownAnnouncementWrapper(private val dto: UnknownAnnouncementDto) : AnnouncementSchema {
    override val title get() = dto.title
    override val image get() = dto.image
    override val text get() = dto.text
    override val link get() = dto.link
    override val announcementId get() = dto.announcementId
    override val imageAlt get() = dto.imageAlt
}
