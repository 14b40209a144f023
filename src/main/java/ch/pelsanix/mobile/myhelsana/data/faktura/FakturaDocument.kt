package ch.pelsanix.mobile.myhelsana.data.faktura

import annotations.FieldMarker as c_2

/**
 * Every field is required: none is nullable and none has a default.
 */
data class FakturaDocument(

	@field:c_2
	@field:com.google.gson.annotations.SerializedName("documentId")
	val documentId: String,

	@field:c_2
	@field:com.google.gson.annotations.SerializedName("fileName")
	val fileName: String,

	@field:c_2
	@field:com.google.gson.annotations.SerializedName("displayName")
	val displayName: String,

	@field:c_2
	@field:com.google.gson.annotations.SerializedName("mimeType")
	val mimeType: String,

	@field:c_2
	@field:com.google.gson.annotations.SerializedName("unread")
	val unread: Boolean
	)
