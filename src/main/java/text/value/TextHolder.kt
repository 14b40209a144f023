/*
 * Wraps a LocalizedText. The factory builds it either from a string resource ID as a
 * StringResourceLabel or from literal text as a TextLabel.
 */
package text.value

import androidx.annotation.StringRes
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextLabel

class TextHolder(
    val text: LocalizedText
){
    companion object Factory {
        fun fromResId(@StringRes textResId: Int) = TextHolder(StringResourceLabel(textResId))

        /**
         * JvmStatic lets Java callers write TextHolder.fromText directly. fromResId lacks it, so
         * Java reaches it through TextHolder.Factory.
         */
        @JvmStatic
        fun fromText(text: String) : TextHolder = TextHolder(TextLabel(text))
    }
}
