package ch.pelsanix.mobile.myhelsana.data

import com.google.gson.annotations.SerializedName as c_2

data class MultiLingualText(
    @c_2("de") val de: String?,
    @c_2("en") val en: String?,
    @c_2("it") val it: String?,
    @c_2("fr") val fr: String?
) {
    /**
     * Unknown codes give an empty string, but a known code may still give null.
     */
    fun getByLanguage(lang: String) = when (lang) {
        "de" -> de
        "en" -> en
        "it" -> it
        "fr" -> fr
        else -> ""
    }
}
