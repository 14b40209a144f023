package ch.pelsanix.mobile.myhelsana.data.benefit

import ch.pelsanix.mobile.myhelsana.data.benefit.elements.BenefitListEmbedded

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike BenefitDto, this wrapper is not Serializable. Both parts are nullable, so callers must
 * handle an absent list.
 */
data class BenefitListDto(
    @c_2("_embedded")
    val embedded: BenefitListEmbedded?,
    @c_2("_links")
    val links: BenefitListLinks?
)
