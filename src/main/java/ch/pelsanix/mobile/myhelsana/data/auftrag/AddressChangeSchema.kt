/*
 * Read-only view of an address change: street, house number, post box, postal code, place,
 * municipality number, canton, country and optional metadata.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface AddressChangeSchema {
    val addressArt: String?
    val zusatz3VorStr: String?
    val strasse: String?
    val strasseNrReihenfolge: String?
    val hausnummer: String?
    val postfachOhneNr: Boolean
    val postfach: String?
    val plzZusatz: String?
    val plz: String?
    val ort: String?
    val gemeindenummer: Int?
    val kanton: String?
    val land: String?
    val metadata: AddressChangeMetadataSchema?
}
