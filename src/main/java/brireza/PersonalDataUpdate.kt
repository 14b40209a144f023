/*
 * Submits a partner's base-data change together with its attachment files. It then swaps to the
 * repository's partner stream, so the caller receives the refreshed partners. Errors are logged at
 * two points: after the update, where a failure stops the chain before the reload, and after the
 * reload. Callers only subscribe to execute; no other call order applies.
 */
package brireza

import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepositoryImpl.Completion
import ch.pelsanix.mobile.myhelsana.helpers.rx.applySchedulers
import timber.log.Timber
import ch.pelsanix.mobile.myhelsana.helpers.rx.unwrap
import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.order.PartnerBasedataChangeWrapper
import app.partner.PartnerView

class PersonalDataUpdate(
    private val partnerRepository: PartnerRepository,
    private val basedataChange: PartnerBasedataChangeWrapper,
    private val partner: PartnerView,
    private val attachments: List<AttachmentFile>
) {

    /**
     * The declared Observable type fixes the result to the reloaded partner list, so the update's
     * Completion never reaches the caller.
     */
    fun execute(): Observable<List<PartnerView>> =
        partnerRepository.updatePartnerBasedata(basedataChange, partner, attachments)
            .doOnError { logPersonalDataUpdateError(it) }
            .flatMap { reloadPartnersAfterPersonalDataUpdate(it) }

    private fun logPersonalDataUpdateError(e: Throwable) = Timber.e(e, "Could not update personal data")

    /**
     * Each emission from the update opens a fresh observePartners subscription. Reload failures
     * are logged with their own message, apart from update failures.
     */
    private fun reloadPartnersAfterPersonalDataUpdate(completion: Completion): ObservableSource<List<PartnerView>> =
        partnerRepository.observePartners().unwrap()
            .applySchedulers()
            .doOnError { logPersonalDataReloadError(it) }

    private fun logPersonalDataReloadError(e: Throwable) = Timber.e(e, "Could not reload partners")
}
