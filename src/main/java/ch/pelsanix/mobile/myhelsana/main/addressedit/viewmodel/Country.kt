/*
 * Pairs an ISO country code with a readable name.
 */
package ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel

data class Country(
    val code: String,
    val displayName: String
)
