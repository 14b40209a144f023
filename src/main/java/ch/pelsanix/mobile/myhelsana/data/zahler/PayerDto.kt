/*
 * Top-level payer response: the embedded payer list and the link set, each nullable when absent.
 */
package ch.pelsanix.mobile.myhelsana.data.zahler

import ch.pelsanix.mobile.myhelsana.data.zahler.elements.PayerEmbedded
import ch.pelsanix.mobile.myhelsana.data.zahler.elements.PayerLinks
import com.google.gson.annotations.SerializedName

data class PayerDto(
    @SerializedName("_embedded")
    val embedded: PayerEmbedded?,

    @SerializedName("_links")
    val links: PayerLinks?
)
