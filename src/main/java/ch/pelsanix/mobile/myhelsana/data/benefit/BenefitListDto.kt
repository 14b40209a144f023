/*
 * A HAL-style list response: the benefits sit under _embedded and the response's own link sits
 * under _links.
 */
package ch.pelsanix.mobile.myhelsana.data.benefit

import ch.pelsanix.mobile.myhelsana.data.benefit.elements.BenefitListEmbedded

import com.google.gson.annotations.SerializedName

data class BenefitListDto(
    @SerializedName("_embedded")
    val embedded: BenefitListEmbedded?,
    @SerializedName("_links")
    val links: BenefitListLinks?
)
