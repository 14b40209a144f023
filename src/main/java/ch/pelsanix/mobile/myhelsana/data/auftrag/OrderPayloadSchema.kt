/*
 * Partner identifiers shared by the insurance card and invoice upload payloads; either one may be
 * null.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface OrderPayloadSchema {
    val partnerId: String?
    val partnerNr: String?
}
