/*
 * Saves a contact change for one partner, then replaces the update's Completion with the
 * repository's partner stream, so callers observe the reloaded partners. The update and the reload
 * each log their own errors with Timber, and the error still propagates.
 */
package brireza

import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepositoryImpl.Completion
import ch.pelsanix.mobile.myhelsana.helpers.rx.applySchedulers
import timber.log.Timber
import ch.pelsanix.mobile.myhelsana.helpers.rx.unwrap
import io.reactivex.ObservableSource
import app.order.ContactChangeWrapper
import app.partner.PartnerView

class ContactChangeUpdate(
    private val partnerRepository: PartnerRepository,
    private val contactChange: ContactChangeWrapper,
    private val partner: PartnerView
) {

    /**
     * The reload is subscribed only after updateContact emits, so the list is read after the
     * change is saved. An update error ends the chain before any reload.
     */
    fun execute() = partnerRepository.updateContact(contactChange, partner)
        .doOnError { logContactUpdateError(it) }
        .flatMap { reloadPartnersAfterContactUpdate(it) }

    private fun logContactUpdateError(e: Throwable) = Timber.e(e, "Could not update Contact")

    private fun reloadPartnersAfterContactUpdate(completion: Completion): ObservableSource<List<PartnerView>> =
        partnerRepository.observePartners().unwrap()
            .applySchedulers()
            .doOnError { e -> logContactReloadError(e) }

    private fun logContactReloadError(e: Throwable) = Timber.e(e, "Could not reload partners")
}
