/*
 * Wraps a card DTO and exposes its fields under different property names, with each getter reading
 * the DTO on every access. Only cardType is computed once, at construction. Equality, hash code
 * and text form all depend on the DTO alone, so wrappers behave like their DTOs in sets and diffs.
 */
package dortenix

import ch.pelsanix.mobile.myhelsana.data.dortenix.DortenixDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.CardType
import java.util.Date

class DortenixWrapper(private val dto: DortenixDto) {
    /**
     * Derived once from dto.rohlingNummer when the wrapper is built, unlike the getters below, and
     * nullable as fromRohlingNummer returns.
     */
    val cardType: CardType? = CardType.fromRohlingNummer(dto.rohlingNummer)
    val expiryDate: Date? get() = dto.ablaufDatumKarte
    val birthDate: Date? get() = dto.geburtsdatum
    val gender: String? get() = dto.geschlecht
    val cardNumber: String? get() = dto.kartenNummerVeka
    val lastName: String? get() = dto.name
    val socialInsuranceNumber: String? get() = dto.sozialversicherungsnummer
    val language: String? get() = dto.sprache
    val signature1: String? get() = dto.unterschrift1
    val signature2: String? get() = dto.unterschrift2
    val insurerId: String? get() = dto.versichererId
    val insuranceNumber: String? get() = dto.versichertenNummer
    val frontText1: String? get() = dto.vorderseiteFreierText1
    val frontText2: String? get() = dto.vorderseiteFreierText2
    val frontText3: String? get() = dto.vorderseiteFreierText3
    val frontText4: String? get() = dto.vorderseiteFreierText4
    val frontText5: String? get() = dto.vorderseiteFreierText5
    val frontText6: String? get() = dto.vorderseiteFreierText6
    val firstName: String? get() = dto.vorname

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DortenixWrapper) {
            return false
        }
        // Two wrappers over equal DTOs are equal even when they are different instances, which
        // matches hashCode below.
        return dto == other.dto
    }

    override fun hashCode(): Int = dto.hashCode()

    /**
     * Includes the DTO's own toString, so every field the DTO prints shows up here.
     */
    override fun toString(): String = "Dortenix(dto=$dto)"
}
