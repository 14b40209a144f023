package ch.pelsanix.mobile.myhelsana.data.debitauthorization

import com.google.gson.annotations.SerializedName as c_2

/**
 * The keys partner and zahler differ from the property names, and either may be null.
 */
data class DebitAuthorizationDto(
    @c_2("partner")
    val debitPartner: DebitPartnerDto?,
    @c_2("zahler")
    val debitZahler: DebitZahlerDto?
)
