package ch.pelsanix.mobile.myhelsana.main.shared

import android.content.Context

/**
 * Literal text shown as UI label.
 */
class TextLabel(private val text: String?) : LocalizedText {

    override fun resolve(context: Context, languageCode: String) = text

    /**
     * Null text prints as empty, while resolve still returns null.
     */
    override fun toString() = text ?: ""
}
