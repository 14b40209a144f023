/*
 * Models one benefit entry parsed from JSON by Gson: each SerializedName key maps a server field
 * onto a nullable property, holding two amounts, an InvoiceDto and a links object.
 */
package ch.pelsanix.mobile.myhelsana.data.benefit

import ch.pelsanix.mobile.myhelsana.data.vertrag.BetragMitWaehrungDto

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class BenefitDto(
    @SerializedName("leistungId")
    val benefitId: String?,
    @SerializedName("leistungsabrechnungsnummer")
    val leistungsAbrechnungsNummer: String?,
    @SerializedName("kostenanteil")
    val kostenanteil: BetragMitWaehrungDto?,
    @SerializedName("rechnungstotal")
    val rechnungstotal: BetragMitWaehrungDto?,
    @SerializedName("rechnung")
    val rechnung: InvoiceDto?,
    @SerializedName("_links")
    val benefitLinks: BenefitLinksDto?
) : Serializable
