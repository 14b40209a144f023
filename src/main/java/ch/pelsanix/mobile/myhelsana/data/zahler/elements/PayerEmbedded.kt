/*
 * Wraps the list of payer entries read from the "zahler" key.
 */
package ch.pelsanix.mobile.myhelsana.data.zahler.elements

import ch.pelsanix.mobile.myhelsana.data.zahler.PayerListItemDto
import com.google.gson.annotations.SerializedName

data class PayerEmbedded(
    @SerializedName("zahler")
    val payer: List<PayerListItemDto>
)
