/*
 * Holds the benefit entries of a BenefitListDto; null when the key is absent.
 */
package ch.pelsanix.mobile.myhelsana.data.benefit.elements

import ch.pelsanix.mobile.myhelsana.data.benefit.BenefitDto

import com.google.gson.annotations.SerializedName

class BenefitListEmbedded(
    @SerializedName("leistungen")
    val benefits: List<BenefitDto>?
)
