/*
 * Payer types; the lower-case constants match JSON strings without annotations.
 */
package ch.pelsanix.mobile.myhelsana.data.zahler.enumaration

enum class PayerType {
    inkasso, exkasso
}
