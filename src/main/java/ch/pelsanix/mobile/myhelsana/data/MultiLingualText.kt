/*
 * Holds a text in four languages and returns one by code.
 */
package ch.pelsanix.mobile.myhelsana.data

import com.google.gson.annotations.SerializedName

data class MultiLingualText(
    @SerializedName("de") val de: String?,
    @SerializedName("en") val en: String?,
    @SerializedName("it") val it: String?,
    @SerializedName("fr") val fr: String?
) {
    /**
     * Unmatched codes such as "DE" give "", while a known code without text gives null.
     */
    fun getByLanguage(lang: String) = when (lang) {
        "de" -> de
        "en" -> en
        "it" -> it
        "fr" -> fr
        else -> ""
    }
}
