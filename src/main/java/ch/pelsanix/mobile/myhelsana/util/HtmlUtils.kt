package ch.pelsanix.mobile.myhelsana.util

import androidx.core.text.HtmlCompat
import java.util.regex.Pattern

object HtmlUtils {
    /**
     * Quoted attribute values may contain '>', and DOTALL lets a tag span lines. For example, <a
     * title='x>y'> is one match.
     */
    private val HTML_TAG_PATTERN: Pattern = Pattern.compile(
        "<(\"[^\"]*\"|'[^']*'|[^'\">])*>",
        Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
    )

    /**
     * Checks if a text contains html tags.
     * @param text text to check for html tags
     * @return *true* if text contains html tags, or *false* otherwise
     */
    fun containsHtmlTags(text: String): Boolean {
        // find() succeeds on the first tag anywhere in text, so "a<b>c" returns true.
        return HTML_TAG_PATTERN.matcher(text).find()
    }

    /**
     * Parses the given html into styled text; the flags default to the compact html mode.
     */
    fun fromHtml2(html: String, flags: Int = 63) : CharSequence {
        return HtmlCompat.fromHtml(html, flags)

    }
}
