/*
 * Maps the "vertragsPartner" array. The list itself is nullable, so a response without that array
 * yields null rather than an empty list.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag.elements

import ch.pelsanix.mobile.myhelsana.data.vertrag.VertragsPartnerDto
import com.google.gson.annotations.SerializedName

data class VertragsPartnerResponseEmbeddedElement(
    @SerializedName("vertragsPartner")
    val vertragsPartners: List<VertragsPartnerDto>?
)
