package ch.pelsanix.mobile.myhelsana.data.zahler

import ch.pelsanix.mobile.myhelsana.data.zahler.elements.PayerEmbedded
import ch.pelsanix.mobile.myhelsana.data.zahler.elements.PayerLinks
import com.google.gson.annotations.SerializedName as c_2

/**
 * Either part may be absent; callers must handle a payer without entries or links.
 */
data class PayerDto(
    @c_2("_embedded")
    val embedded: PayerEmbedded?,

    @c_2("_links")
    val links: PayerLinks?
)
