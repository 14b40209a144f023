/*
 * Wraps the single link under the "leistungsabrechnung" key of a BenefitDto's _links object.
 */
package ch.pelsanix.mobile.myhelsana.data.benefit

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class BenefitLinksDto(
    @SerializedName("leistungsabrechnung")
    val benefitInvoice: LinksItem?
) : Serializable
