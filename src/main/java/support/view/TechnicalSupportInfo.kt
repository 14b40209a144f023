/*
 * Wraps a TechnischerSupportDto and exposes three of its fields as non-null texts, read from the
 * dto on each access.
 */
package support.view

import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import ch.pelsanix.mobile.myhelsana.data.kundensupport.TechnischerSupportDto

class TechnicalSupportInfo(private val dto: TechnischerSupportDto) {
    /**
     * The !! throws a NullPointerException if the field is null when the getter runs.
     */
    val name: MultiLingualText
        get() = dto.oeffnungszeiten!!
    val phone: MultiLingualText
        get() = dto.telefonnummer!!
    val hours: MultiLingualText
        get() = dto.title!!
}
