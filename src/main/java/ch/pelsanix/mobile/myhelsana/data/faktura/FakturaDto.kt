package ch.pelsanix.mobile.myhelsana.data.faktura

import ch.pelsanix.mobile.myhelsana.data.faktura.elements.FakturaLinks
import ch.pelsanix.mobile.myhelsana.data.faktura.enumeration.Status
import ch.pelsanix.mobile.myhelsana.data.vertrag.BetragMitWaehrungDto
import annotations.FieldMarker
import java.util.Date

/**
 *  Schema with data related to an Invoice
 *
 *  @param fakturaId Unique identifier for the invoice
 *  @param rechnungsNummer Human readable invoice number
 *  @param rechnungsDatum Date on which the invoice was created
 *  @param faelligkeitsDatum Date on which the invoice becomes due for payment
 *  @param rechnungsBetrag Total amount of the invoice
 *  @param status Status of the invoice
 *  @param document Document representing the actual invoice
 *  @param links Links to other related resources
 *
 */
data class FakturaDto(

	@field:FieldMarker
	@field:com.google.gson.annotations.SerializedName("fakturaId")
	val fakturaId: String,

	@field:FieldMarker
	@field:com.google.gson.annotations.SerializedName("rechnungsNummer")
	val rechnungsNummer: String,

	@field:FieldMarker
	@field:com.google.gson.annotations.SerializedName("rechnungsDatum")
	val rechnungsDatum: Date,

	@field:FieldMarker
	@field:com.google.gson.annotations.SerializedName("faelligkeitsDatum")
	val faelligkeitsDatum: Date,

	@field:FieldMarker
	@field:com.google.gson.annotations.SerializedName("rechnungsBetrag")
	val rechnungsBetrag: BetragMitWaehrungDto,

	@field:FieldMarker
	@field:com.google.gson.annotations.SerializedName("status")
	val status: Status,

	@field:FieldMarker
	@field:com.google.gson.annotations.SerializedName("document")
	val document: FakturaDocument,

	@field:FieldMarker
	@field:com.google.gson.annotations.SerializedName("_links")
	val links: FakturaLinks

	)
