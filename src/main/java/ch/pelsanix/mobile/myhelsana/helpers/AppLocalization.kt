/*
 * Reads the language from the languageCode string resource; the Locale pairing it with the
 * device's default country is built once, on first use, and reused.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import android.content.Context
import ch.pelsanix.myPelsanix.R
import java.util.Locale

class AppLocalization(private val context: Context) : Localization {

    private val cachedLocale by lazy { Locale(getLanguageCode(), Locale.getDefault().country) }

    override fun getLanguageCode(): String {
        return context.getString(R.string.languageCode)
    }

    override fun getLocale(): Locale {
        return cachedLocale
    }
}
