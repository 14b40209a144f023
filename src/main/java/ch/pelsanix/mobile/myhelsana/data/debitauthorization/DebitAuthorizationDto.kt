/*
 * Pairs optional partner and zahler sections; both Kotlin property names differ from their JSON
 * keys.
 */
package ch.pelsanix.mobile.myhelsana.data.debitauthorization

import com.google.gson.annotations.SerializedName

data class DebitAuthorizationDto(
    @SerializedName("partner")
    val debitPartner: DebitPartnerDto?,
    @SerializedName("zahler")
    val debitZahler: DebitZahlerDto?
)
