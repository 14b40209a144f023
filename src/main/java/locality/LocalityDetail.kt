package locality

import ch.pelsanix.mobile.myhelsana.data.address.LocalityDetailsDto

class LocalityDetail(
    private val dto: LocalityDetailsDto
) {
    /**
     * The city, then the zip code, then the municipality in parentheses.
     */
    val label: String
        get() = "$city $zipCode ($municipality)"

    val zipCode: String
        get() = dto.postalCode

    val municipality: String
        get() = dto.municipality

    val municipalityNr: String
        get() = dto.municipalityNr

    val city: String
        get() = dto.locality

    /**
     * Returns the label, so list displays show that text.
     */
    override fun toString(): String =
        label
}
