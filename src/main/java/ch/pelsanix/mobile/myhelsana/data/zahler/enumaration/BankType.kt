/*
 * Kinds of bank connection a BankDetailsDto can name.
 */
package ch.pelsanix.mobile.myhelsana.data.zahler.enumaration

enum class BankType {
    BANK, POST, UNKNOWN
}
