package ch.pelsanix.mobile.myhelsana.data.benefit

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * This is Serializable because BenefitDto holds it. Its field's type must be Serializable too, or
 * serializing a BenefitDto fails.
 */
class BenefitLinksDto(
    @c_2("leistungsabrechnung")
    val benefitInvoice: LinksItem?
) : Serializable
