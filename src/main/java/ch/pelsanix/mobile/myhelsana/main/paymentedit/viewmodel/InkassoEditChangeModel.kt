/*
 * Mutable holder shared across the inkasso edit flow. It keeps the chosen debit authorization
 * account, target payment, change flag and loaded authorization response, and clear resets every
 * one of them to its empty state.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import ch.pelsanix.mobile.myhelsana.data.debitauthorization.enumeration.TargetPayment
import ch.pelsanix.mobile.myhelsana.data.document.DebitAuthorizationResponse
import debit.DebitAuthorization

/**
 * Holds all of the management information for the inkassoEdit feature
 */
class InkassoEditChangeModel {

    var account: DebitAuthorization? = null
    var targetPayment: TargetPayment? = null
    var isChanged: Boolean = false

    var debitAuthorization: DebitAuthorizationResponse? = null

    fun clear() {
        account = null
        targetPayment = null
        isChanged = false
        debitAuthorization = null
    }
}
