package ch.pelsanix.mobile.myhelsana.main.shared

import android.content.Context
import androidx.annotation.StringRes

/**
 * Localized string with the given [stringResId]. The translated text can be [resolve]d with an [android.content.res.Resources] context.
 */
class StringResourceLabel(@StringRes private val stringResId: Int) : LocalizedText {

    /**
     * The language code is ignored; the context's configuration picks the translation.
     */
    override fun resolve(context: Context, languageCode: String): String = context.getString(stringResId)
}
