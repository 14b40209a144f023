/*
 * Holds an invoice document's metadata as Gson reads it from JSON: an id, a file name, a display
 * name, a MIME type and an unread flag.
 */
package ch.pelsanix.mobile.myhelsana.data.faktura

import annotations.FieldMarker

/**
 * Every property is non-null and has no default, so there is no no-arg constructor; Gson then
 * fills fields without the constructor, and a missing key leaves null behind the non-null type.
 */
data class FakturaDocument(

	@field:FieldMarker
	@field:com.google.gson.annotations.SerializedName("documentId")
	val documentId: String,

	@field:FieldMarker
	@field:com.google.gson.annotations.SerializedName("fileName")
	val fileName: String,

	@field:FieldMarker
	@field:com.google.gson.annotations.SerializedName("displayName")
	val displayName: String,

	@field:FieldMarker
	@field:com.google.gson.annotations.SerializedName("mimeType")
	val mimeType: String,

	@field:FieldMarker
	@field:com.google.gson.annotations.SerializedName("unread")
	val unread: Boolean
	)
