/*
 * Extends the common order payload contract with nullable name and bank details fields.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.zahler.BankDetailsDto

interface ExkassoOrderPayloadSchema : OrderPayloadSchema {
    val vorname: String?
    val name: String?
    val bank: BankDetailsDto?
}
