/*
 * getLanguage uppercases the code into Language, throwing on unknown codes; Language.toString
 * turns it back into the lowercase code.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import java.util.Locale

interface Localization {
    enum class Language {
        DE, FR, IT, EN;

        override fun toString(): String {
            return super.toString().lowercase()
        }
    }

    fun getLanguageCode(): String

    fun getLanguage(): Language {
        return Language.valueOf(getLanguageCode().uppercase())
    }

    fun getLocale(): Locale
}
