/*
 * Holds a disclaimer's title, text and action label, each a multilingual text that stays null when
 * the JSON omits it.
 */
package ch.pelsanix.mobile.myhelsana.data.information

import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import com.google.gson.annotations.SerializedName

data class Disclaimer(

	@field:SerializedName("title")
	val title: MultiLingualText? = null,

	@field:SerializedName("text")
	val text: MultiLingualText? = null,

	@field:SerializedName("actionTitle")
	val actionTitle: MultiLingualText? = null
	)
