/*
 * Adapts a TeaserDto to AnnouncementSchema; each property reads the DTO on every access.
 */
package app.information

import ch.pelsanix.mobile.myhelsana.data.information.AnnouncementSchema
import ch.pelsanix.mobile.myhelsana.data.information.TeaserDto

class TeaserWrapper(private val dto: TeaserDto) : AnnouncementSchema {
    /**
     * Not part of AnnouncementSchema, so reading it needs a TeaserWrapper reference rather than
     * the interface type.
     */
    val disclaimer get() = dto.disclaimer

    override val title get() = dto.title
    override val image get() = dto.image
    override val text get() = dto.text
    override val link get() = dto.link
    override val announcementId get() = dto.announcementId
    override val imageAlt get() = dto.imageAlt
}
