/*
 * Lists which payments a debit authorization covers: premium, cost sharing, or both.
 */
package ch.pelsanix.mobile.myhelsana.data.debitauthorization.enumeration

enum class TargetPayment {
    INCOMING_PREMIUM_AND_COST_SHARING,
    INCOMING_PREMIUM,
    INCOMING_COST_SHARING;
}
