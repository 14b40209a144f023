/*
 * Reasons attached to an insurance card order, plus an UNKNOWN value.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration

enum class InsuranceCardReasonType {
    LOST,
    DAMAGED,
    NOT_WORKING,
    STOLEN,
    NOT_AVAILABLE,
    UNKNOWN
}
