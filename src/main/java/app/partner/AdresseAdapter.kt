/*
 * Exposes an AdresseDto through the AdresseSchema interface and adds derived display values. Every
 * property reads the DTO on each access, so the adapter holds no state beyond the wrapped DTO.
 */
package app.partner

import ch.pelsanix.mobile.myhelsana.data.partner.AdresseDto
import ch.pelsanix.mobile.myhelsana.data.partner.AdresseSchema
import ch.pelsanix.mobile.myhelsana.util.joinNonBlank
import ch.pelsanix.mobile.myhelsana.util.nullIfBlank

class AdresseAdapter(private val dto: AdresseDto) : AdresseSchema {

    override val strasse: String?
        get() = dto.strasse


    override val hausnummer: String?
        get() = dto.hausnummer


    override val zusatz3VorStr: String?
        get() = dto.zusatz3VorStr


    override val plz: String?
        get() = dto.plz


    override val ort: String?
        get() = dto.ort


    override val land: String?
        get() = dto.land


    override val gemeindenummer: String?
        get() = dto.gemeindenummer


    /**
     * Combines street and house number, in that order, with ' ' as separator; zipCity does the
     * same with postal code and place.
     */
    val streetLine: String?
        get() = listOf(strasse, hausnummer).joinNonBlank(" ").nullIfBlank()

    val zipCity: String?
        get() = listOf(plz, ort).joinNonBlank(" ").nullIfBlank()

    val adressArt: String? get() = dto.adressArt

    val kanton: String? get() = dto.kanton

    val plzZusatz: String? get() = dto.plzZusatz

    val strasseNrReihenfolge: String? get() = dto.strasseNrReihenfolge

    override val postfachOhneNr: Boolean
        get() = dto.postfachOhneNr

    override val postfach: String?
        get() = dto.postfach

    /**
     * Depends only on postfach, so postfachOhneNr on its own never makes this true.
     */
    val hasPostfach: Boolean
        get() = !postfach.isNullOrEmpty()
}
