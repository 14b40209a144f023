package locality

import ch.pelsanix.mobile.myhelsana.data.address.LocalityDetailsDto

class LocalityDetail(
    private val dto: LocalityDetailsDto
) {
    /**
     * The city, then the zip code, then the name in parentheses.
     */
    val label: String
        get() = "$city $zipCode ($name)"

    val zipCode: String
        get() = dto.postalCode

    val name: String
        get() = dto.municipality

    val canton: String
        get() = dto.municipalityNr

    val city: String
        get() = dto.locality

    /**
     * Returns the label, so list displays show that text.
     */
    override fun toString(): String =
        label
}
