/*
 * Adapts an OverlayDto to AnnouncementSchema, so overlays share one read interface with the banner
 * and teaser wrappers; each property reads the DTO on every access.
 */
package app.information

import ch.pelsanix.mobile.myhelsana.data.information.AnnouncementSchema
import ch.pelsanix.mobile.myhelsana.data.information.OverlayDto

class OverlayWrapper(private val dto: OverlayDto) : AnnouncementSchema {
    override val title get() = dto.title
    override val image get() = dto.image
    override val text get() = dto.text
    override val link get() = dto.link
    override val announcementId get() = dto.announcementId
    override val imageAlt get() = dto.imageAlt
}
