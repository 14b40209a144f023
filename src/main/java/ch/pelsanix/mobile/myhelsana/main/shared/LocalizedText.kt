package ch.pelsanix.mobile.myhelsana.main.shared

import android.content.Context

/**
 * Abstraction for a field text that can be [resolve]d.
 */
interface LocalizedText {
    /**
     * Resolves this instance into a displayable text.
     *
     * @param context Resources.
     * @param languageCode E.g. "en".
     * @return Translated text.
     */
    fun resolve(context: Context, languageCode: String): String?
}
