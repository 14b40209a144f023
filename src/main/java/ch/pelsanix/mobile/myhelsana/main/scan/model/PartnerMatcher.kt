/*
 * Loads partners once from the repository on an IO thread and keeps them in memory, reduced to the
 * accent-free first word of the first and last name. findPartners then checks a text against every
 * stored entry and returns the distinct partner numbers whose two names both occur in it, ignoring
 * case and accents. Until loading has completed, findPartners returns an empty list.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.model

import app.log.AppLog
import app.partner.PartnerView
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.Normalizer
import org.koin.core.component.KoinComponent

/**
 * Finds loaded partners whose first and last names both appear in a text and returns their partnerNr
 * values.
 */
class PartnerMatcher(private val partnerRepository: PartnerRepository) : KoinComponent {
    /**
     * Held only so the subscription can be disposed once the first partner list arrives.
     */
    private var disposable: Disposable? = null
    private val diacriticsRegex = Regex("\\p{InCombiningDiacriticalMarks}+")
    private val partners = ArrayList<PartnerEntry>()

    private fun mapPartners(partnerList: List<PartnerView>) =
        partnerList.map {
            // Partners missing vorname, name or partnerNr are dropped, never matched.
            if (it.vorname != null && it.name != null && it.partnerNr != null) {
                PartnerEntry(normalizeText(it.vorname), normalizeText(it.name), it.partnerNr!!)
            } else {
                null
            }
        }.filterNotNull()

    private fun onPartnersLoaded(list: List<PartnerEntry>) {
        AppLog.log("Got partners $list")
        partners.addAll(list)
        disposable?.dispose()
    }

    private fun onLoadError(e: Throwable) {
        AppLog.error(e, "Failed to load partner data")
    }

    private fun stripDiacritics(text: String): String {
        val s = Normalizer.normalize(text, Normalizer.Form.NFD)
        return diacriticsRegex.replace(s, "")
    }

    /**
     * Keeps only the part before the first space, so "Anna Maria" becomes "Anna", then strips
     * accents, so "Zoë" becomes "Zoe".
     */
    private fun normalizeText(text: String): String {
        return stripDiacritics(text.substringBefore(' '))
    }

    fun loadPartners() {
        // Skips reloading once entries exist, because entries are only ever added, never cleared.
        if (partners.isNotEmpty()) return
        disposable = RxUtils.toResult(
            partnerRepository.observePartners()
                .subscribeOn(Schedulers.io())).map(::mapPartners).subscribe(::onPartnersLoaded, ::onLoadError)
    }

    fun findPartners(text: String): List<String> =
        if (partners.isEmpty()) {
            emptyList()
        } else {
            // The text is stripped the same way as the stored names, so both sides compare without
            // accents.
            val strippedText = stripDiacritics(text)
            val results = ArrayList<String>()
            partners.forEach {
                if (strippedText.contains(it.firstName, true) && strippedText.contains(it.lastName, true)) {
                    results.add(it.partnerNr)
                }
            }
            // Several matching partners can share a partnerNr, so results can repeat a value.
            results.distinct()
        }
}
