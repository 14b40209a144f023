/*
 * Payment definition identifiers; Gson matches JSON strings to these names.
 */
package ch.pelsanix.mobile.myhelsana.data.zahler.enumaration

enum class PaymentDefinition {
    ZMD_ASR_HEL,
    ZMD_EBPP_PAYNET_HEL,
    ZMD_EBPP_YELLOWBILL_HEL,
    ZMD_ESR_HEL,
    ZMD_LSVplus_HEL,
    ZMD_ZLG_EIN_SDD_HEL,
    ZMD_EZAG_HEL
}
