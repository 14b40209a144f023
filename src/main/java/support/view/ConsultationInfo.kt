/*
 * Wraps a BeratungDto and exposes its fields through getters that read the wrapped dto on every
 * access.
 */
package support.view

import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import ch.pelsanix.mobile.myhelsana.data.kundensupport.BeratungDto

class ConsultationInfo(private val dto: BeratungDto) {
    /**
     * Each property returns exactly the dto field shown and is null whenever that field is.
     */
    val title: MultiLingualText?
        get() = dto.oeffnungszeiten
    val emailAddress: String?
        get() = dto.team
    val phoneNumber: String?
        get() = dto.teamImgUrl

    val description: MultiLingualText?
        get() = dto.telefonnummer
    val openingHours: MultiLingualText?
        get() = dto.title
}
