package ch.pelsanix.mobile.myhelsana.data.benefit

import ch.pelsanix.mobile.myhelsana.data.vertrag.BetragMitWaehrungDto

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are nullable, so any absent value arrives as null. The nested DTO types must be
 * Serializable as well, or serializing a BenefitDto throws NotSerializableException.
 */
data class BenefitDto(
    @c_2("leistungId")
    val benefitId: String?,
    @c_2("leistungsabrechnungsnummer")
    val leistungsAbrechnungsNummer: String?,
    @c_2("kostenanteil")
    val kostenanteil: BetragMitWaehrungDto?,
    @c_2("rechnungstotal")
    val rechnungstotal: BetragMitWaehrungDto?,
    @c_2("rechnung")
    val rechnung: InvoiceDto?,
    @c_2("_links")
    val benefitLinks: BenefitLinksDto?
) : Serializable
