/*
 * Enumerates four accident-inclusion codes and one more constant named Unknown.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration

enum class AccidentInclusionType {
    COD_ausgeschlossen_HEL,
    COD_eingeschlossen_HEL,
    COD_WKF_UNFALL_AUSSCHLIESSEN_HEL,
    COD_WKF_UNFALL_EINSCHLIESSEN_HEL,
    Unknown
}
