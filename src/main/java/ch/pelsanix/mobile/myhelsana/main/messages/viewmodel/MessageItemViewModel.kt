/*
 * Prepares one message for display as a SpannableString in which each HTML link is clickable and
 * reported to the LinkClickListener. Text without tags is wrapped as is. Otherwise the HTML is
 * converted to plain text, and two regular expressions collect the opening anchor tags and their
 * visible texts in document order. The i-th visible text found in the plain text then gets a span
 * that hands the i-th tag to the delegate. The text is built once, in the constructor.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.viewmodel

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel
import ch.pelsanix.mobile.myhelsana.util.HtmlUtils
import conversation.Conversation
import conversation.Message
import java.util.regex.Pattern

class MessageItemViewModel(
    val conversation: Conversation,
    val message: Message,
    private val delegate: LinkClickListener
) {
    /**
     * Lazily matches from "<a" to the first following ">", capturing the whole opening tag; DOTALL
     * lets a tag span lines.
     */
    private val linkPattern: Pattern = Pattern.compile(
        "(<a.+?>)",
        Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
    )
    /**
     * Matches from a quote followed by ">" through the next "a>", covering the end of a quoted
     * attribute, the link text and "</a>".
     */
    private val urlPattern: Pattern = Pattern.compile(
        "(\">.+?a>)",
        Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
    )

    val links = MutableLiveData<List<DocumentModel>>()
    val text: SpannableString

    init {
        text = buildLinkedText()
    }

    private fun toPlainText(string: String?): CharSequence? {
        string ?: return null
        return HtmlUtils.fromHtml2(string)
    }

    private fun buildLinkedText(): SpannableString {
        // The text shown is the message's text. A null value gives an empty, span-free text.
        val messageText = message.text ?: return SpannableString("")
        // Text without tags skips both scans and gets no spans.
        if (!HtmlUtils.containsHtmlTags(messageText)) {
            return SpannableString(messageText)
        }

        val shortText = toPlainText(messageText)

        val links = ArrayList<String>()
        val matcherLink = linkPattern.matcher(messageText)
        while (matcherLink.find()) {
            val linkStartCharacter = matcherLink.start(1)
            val linkEndCharacter = matcherLink.end()
            val link = messageText.substring(linkStartCharacter, linkEndCharacter)
            links.add(link)
        }

        val urls = ArrayList<String>()
        val matcherUrl = urlPattern.matcher(messageText)
        while (matcherUrl.find()) {
            // Drops the leading quote and ">" (2 chars) and the trailing "</a>" (4 chars); a match
            // of "\">Docs</a>" leaves "Docs". Matches too short to hold both, such as "\">xa>",
            // give end below start and are skipped.
            val linkStartCharacter = matcherUrl.start(1) + 2
            val linkEndCharacter = matcherUrl.end() - 4
            if (linkEndCharacter < linkStartCharacter) {
                continue
            }
            val link = messageText.substring(linkStartCharacter, linkEndCharacter)
            urls.add(link)
        }

        val spannableString = SpannableString(shortText)

        // Pairs the i-th link text with the i-th tag, up to the size of the shorter list.
        for (i in 0..minOf(urls.size, links.size) - 1) {
            // quote makes the link text match literally; only its first occurrence in the plain
            // text is spanned.
            val pattern = Pattern.compile(
                Pattern.quote(urls[i]),
                Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
            )
            val urlShortenedTextMatcher = pattern.matcher(spannableString)
            if (!urlShortenedTextMatcher.find()) {
                continue
            }
            val start = urlShortenedTextMatcher.start()
            val end = urlShortenedTextMatcher.end()
            val link = links[i]

            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The delegate receives the whole opening tag string, such as <a
                        // href="...">, not just the address.
                        delegate.onLinkClicked(link)
                    }
                },
                start,
                end,
                // Ahead of the html's own link span on the same text, which a tap would otherwise open in the browser.
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE or Spanned.SPAN_PRIORITY
            )
        }
        return spannableString
    }
}
