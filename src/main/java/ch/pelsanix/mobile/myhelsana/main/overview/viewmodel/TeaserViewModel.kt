/*
 * Wraps one TeaserWrapper for display and resolves its localized image, disclaimer text and link
 * with the current language code from Localization. Clicks are forwarded to the TeaserLinkListener
 * delegate.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import app.information.TeaserWrapper

class TeaserViewModel(private val teaser: TeaserWrapper,
                      private val delegate: TeaserLinkListener,
                      private val languageService: Localization) {

    /**
     * The image URL is resolved once, so a later language change does not update it.
     */
    val imageUrl = MutableLiveData(
        teaser.image?.getByLanguage(languageService.getLanguageCode())
    )

    fun getTeaser(): TeaserWrapper = teaser

    /**
     * True only when the disclaimer has text for the current language. It is computed on each
     * call, unlike imageUrl.
     */
    fun hasLocalizedText(): Boolean =
        teaser.disclaimer?.text?.getByLanguage(languageService.getLanguageCode()) != null

    open fun onClick() {
        // Nothing is forwarded unless both a link for the current language and an announcementId
        // exist. The value passed to openLink is the announcementId.
        teaser.link?.getByLanguage(languageService.getLanguageCode())?.let {
            teaser.announcementId?.let(delegate::openLink)
        }
    }

}
