package ch.pelsanix.mobile.myhelsana.data.zahler.elements

import ch.pelsanix.mobile.myhelsana.data.zahler.PayerListItemDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * The list itself is non-null, but it may still be empty.
 */
data class PayerEmbedded(
    @c_2("zahler")
    val payer: List<PayerListItemDto>
)
