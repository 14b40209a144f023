/*
 * Exposes which of two support links exist as Boolean LiveData and opens them through
 * ContactActions. The flags are computed once in init from the KundensupportInfo, so later changes
 * to that object do not update them. The open methods, by contrast, read the links again on each
 * call.
 */
package contact.info

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import ch.pelsanix.mobile.myhelsana.main.contact.viewmodel.ContactActions
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.main.shared.TextLabel
import support.view.KundensupportInfo

open class ContactLinksItem (
    private val kundensupport: KundensupportInfo,
    private val callback: ContactActions
) {

    private val hasAnyLink = MutableLiveData<Boolean>()
    private val hasPrimaryLink  = MutableLiveData<Boolean>()
    private val hasSecondaryLink  = MutableLiveData<Boolean>()

    init {
        val primaryHref = kundensupport.links?.facebookUrl?.href
        // A link counts as present only when its href is non-null and non-empty, and hasAnyLink is
        // true when either one does.
        val hasPrimary = !primaryHref.isNullOrEmpty()
        val secondaryHref = kundensupport.links?.twitterUrl?.href
        val hasSecondary = !secondaryHref.isNullOrEmpty()
        hasPrimaryLink.value = hasPrimary
        hasSecondaryLink.value = hasSecondary
        hasAnyLink.value = hasPrimary || hasSecondary
    }

    fun onAction() {
        callback.clearDialEvent()
    }

    val getHasPrimaryLink : MutableLiveData<Boolean>
        get () {
            return hasPrimaryLink
        }

    val getHasAnyLink : MutableLiveData<Boolean>
        get () {
            return hasAnyLink
        }

    val getHasSecondaryLink : MutableLiveData<Boolean>
        get () {
            return hasSecondaryLink
        }

    fun openPrimaryLink() {
        kundensupport.links?.let {
            it.facebookUrl?.let {
                // Wrapped in LanguageLink so the link is expanded with the current language code
                // when resolved.
                callback.openUrl(LanguageLink(it))
            }
        }
    }

    fun openSecondaryLink() {
        kundensupport.links?.let {
            it.twitterUrl?.let {
                // Passed as a TextLabel built from the item's toString(), without the language
                // expansion used for the primary link.
                callback.openUrl(TextLabel(it.toString()))
            }
        }
    }

    private class LanguageLink (
        private val item: LinksItem
    ) : LocalizedText {
        /**
         * Calls item.expand with the language variable mapped to languageCode; context is not
         * used.
         */
        override fun resolve(context: Context, languageCode: String): String {
            return item.expand(mapOf(Pair("language", languageCode)))
        }

    }

}
