/*
 * Reasons for an address change; OTHER and UNKNOWN are distinct values.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration

enum class AddressUpdateReasonType {
    MOVING_HOME,
    MOVING_OUT,
    MOVING_IN_TOGETHER,
    SEPARATION,
    RETIREMENT,
    OTHER,
    UNKNOWN
}
