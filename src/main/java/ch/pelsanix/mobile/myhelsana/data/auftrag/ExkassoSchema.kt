/*
 * Read-only contract for Exkasso payment data; all six properties are non-null, unlike the
 * nullable Exkasso payload fields.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType

interface ExkassoSchema {

    val bankType: BankType

    val iban: String

    val accountHolder: String

    val financialInstitution: String

    val foreignFeeAccepted: Boolean

    val address: PaymentAddressDto
}
