package ch.pelsanix.mobile.myhelsana.data.faktura

import annotations.c_2

/**
 * Every field is required: none is nullable and none has a default.
 */
data class FakturaDocument(

	@field:c_2
	@field:oa.c_2("documentId")
	val documentId: String,

	@field:c_2
	@field:oa.c_2("fileName")
	val fileName: String,

	@field:c_2
	@field:oa.c_2("displayName")
	val displayName: String,

	@field:c_2
	@field:oa.c_2("mimeType")
	val mimeType: String,

	@field:c_2
	@field:oa.c_2("unread")
	val unread: Boolean
	)
