/*
 * Read-only view of an address, implemented by AdresseDto, which adds four more fields.
 */
package ch.pelsanix.mobile.myhelsana.data.partner

interface AdresseSchema {
    val ort: String?
    val strasse: String?
    val postfach: String?
    val hausnummer: String?
    val land: String?
    val postfachOhneNr: Boolean
    val plz: String?
    val zusatz3VorStr: String?
    val gemeindenummer: String?
}
