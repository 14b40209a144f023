package dortenix

import ch.pelsanix.mobile.myhelsana.data.dortenix.DortenixDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.CardType
import java.util.Date

/**
 * Every property except cardType reads the dto on each access; cardType is derived once at
 * construction.
 */
class DortenixWrapper(private val dto: DortenixDto) {
    val cardType: CardType? = CardType.fromRohlingNummer(dto.rohlingNummer)
    val validFrom: Date? get() = dto.ablaufDatumKarte
    val validUntil: Date? get() = dto.geburtsdatum
    val cardNumber: String? get() = dto.geschlecht
    val personNumber: String? get() = dto.kartenNummerVeka
    val firstName: String? get() = dto.name
    val lastName: String? get() = dto.sozialversicherungsnummer
    val street: String? get() = dto.sprache
    val zipCode: String? get() = dto.unterschrift1
    val city: String? get() = dto.unterschrift2
    val country: String? get() = dto.versichererId
    val language: String? get() = dto.versichertenNummer
    val email: String? get() = dto.vorderseiteFreierText1
    val phone: String? get() = dto.vorderseiteFreierText2
    val mobile: String? get() = dto.vorderseiteFreierText3
    val company: String? get() = dto.vorderseiteFreierText4
    val policyNumber: String? get() = dto.vorderseiteFreierText5
    val status: String? get() = dto.vorderseiteFreierText6
    val note: String? get() = dto.vorname

    /**
     * Equality and hash delegate to the dto, so wrappers over equal dtos compare equal, as the
     * list diffing expects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DortenixWrapper) {
            return false
        }
        return dto == other.dto
    }

    override fun hashCode(): Int = dto.hashCode()

    override fun toString(): String = "Dortenix(dto=$dto)"
}
