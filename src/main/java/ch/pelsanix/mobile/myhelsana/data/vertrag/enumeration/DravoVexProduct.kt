/*
 * Enumerates four DravoVex product kinds, with constant names written in lowercase.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration

enum class DravoVexProduct {
    grundversicherung,
    benefitPlusTelemedizin,
    premed24,
    hausarztmodell
}
