/*
 * Resolves a multilingual text for the requested language code, returning an empty string when no
 * text exists for it.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

import android.content.Context
import ch.pelsanix.mobile.myhelsana.data.MultiLingualText

internal class MultiLingualLabel(private val multiLingualText: MultiLingualText) : LocalizedText {
    override fun resolve(context: Context, languageCode: String): String {
        return multiLingualText.getByLanguage(languageCode).orEmpty()
    }
}
