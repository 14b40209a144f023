/*
 * Adds the card holder's vorname, name and reason to the shared partner fields of an order
 * payload.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.InsuranceCardReasonType

interface InsuranceCardOrderPayloadSchema : OrderPayloadSchema {
    val vorname: String?
    val name: String?
    val reason: InsuranceCardReasonType?
}
