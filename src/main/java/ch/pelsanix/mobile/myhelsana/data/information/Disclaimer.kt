package ch.pelsanix.mobile.myhelsana.data.information

import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import com.google.gson.annotations.SerializedName as c_2

/**
 * All three texts are nullable and default to null.
 */
data class Disclaimer(

	@field:c_2("title")
	val title: MultiLingualText? = null,

	@field:c_2("text")
	val text: MultiLingualText? = null,

	@field:c_2("actionTitle")
	val actionTitle: MultiLingualText? = null
	)
