/*
 * Adapts an AddressChangeDto to AddressChangeSchema, reading each value from the DTO on every
 * access. The DTO stays reachable through the public dto property.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressChangeDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressChangeMetadataSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressChangeSchema

class AddressChangeWrapper(val dto: AddressChangeDto) : AddressChangeSchema {
    /**
     * Each getter with !! throws NullPointerException if its DTO value is null. The check runs on
     * every read, not when the wrapper is built, so an incomplete DTO fails only when that field
     * is asked for.
     */
    override val addressArt: String get() = dto.addressArt!!
    /**
     * gemeindenummer and zusatz3VorStr stay nullable and pass through unchecked.
     */
    override val gemeindenummer: Int? get() = dto.gemeindenummer
    override val hausnummer: String get() = dto.hausnummer!!
    override val kanton: String get() = dto.kanton!!
    override val land: String get() = dto.land!!
    override val metadata: AddressChangeMetadataSchema get() = dto.metadata
    override val ort: String get() = dto.ort!!
    override val plz: String get() = dto.plz!!
    override val plzZusatz: String get() = dto.plzZusatz!!
    override val postfach: String get() = dto.postfach!!
    override val postfachOhneNr: Boolean get() = dto.postfachOhneNr
    override val strasse: String get() = dto.strasse!!
    override val strasseNrReihenfolge: String get() = dto.strasseNrReihenfolge!!
    override val zusatz3VorStr: String? get() = dto.zusatz3VorStr
}
