/*
 * Sends an address change for one partner to the repository. Once that call emits, it switches to
 * the repository's partner stream, so subscribers receive the refreshed partner list instead of
 * the update result. A failure in either step is logged and still reaches the subscriber.
 */
package brireza

import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepositoryImpl.Completion
import ch.pelsanix.mobile.myhelsana.helpers.rx.applySchedulers
import timber.log.Timber
import ch.pelsanix.mobile.myhelsana.helpers.rx.unwrap
import io.reactivex.ObservableSource
import app.order.AddressChangeWrapper
import app.partner.PartnerView

class AddressChangeUpdate(
    private val partnerRepository: PartnerRepository,
    private val addressChange: AddressChangeWrapper,
    private val partner: PartnerView
) {

    /**
     * flatMap starts a reload for each Completion the update emits. If updateAddress errors, no
     * reload is started.
     */
    fun execute() = partnerRepository.updateAddress(addressChange, partner)
        .doOnError { logAddressUpdateError(it) }
        .flatMap { reloadPartnersAfterAddressUpdate(it) }

    private fun logAddressUpdateError(e: Throwable) = Timber.e(e, "Could not update Address")

    private fun reloadPartnersAfterAddressUpdate(completion: Completion): ObservableSource<List<PartnerView>> =
        partnerRepository.observePartners().unwrap()
            .applySchedulers()
            .doOnError { e -> logReloadPartnersError(e) }

    private fun logReloadPartnersError(e: Throwable) = Timber.e(e, "Could not reload partners")
}
