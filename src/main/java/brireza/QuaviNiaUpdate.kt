package brireza

import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepositoryImpl.Completion
import ch.pelsanix.mobile.myhelsana.helpers.rx.applySchedulers
import timber.log.Timber
import ch.pelsanix.mobile.myhelsana.helpers.rx.unwrap
import quavinia.QuaviNia
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Saves the given document preferences and then reloads them rather than the partner list. The
 * result carries the reloaded QuaviNia, not the instance passed in.
 */
class QuaviNiaUpdate(
    private val partnerRepository: PartnerRepository,
    private val quaviNia: QuaviNia
) {

    fun execute(): Observable<QuaviNia> {
        return partnerRepository.updateQuaviNia(quaviNia)
            .doOnError { logQuaviNiaUpdateError(it) }
            .flatMap { reloadPartnersAfterQuaviNiaUpdate(it) }
    }

    private fun logQuaviNiaUpdateError(e: Throwable) =
        Timber.e(e, "Could not update Quavinia")

    /**
     * The reload reads observeQuaviNia, so the returned value is what the repository
     * holds after the update.
     */
    private fun reloadPartnersAfterQuaviNiaUpdate(completion: Completion):
        ObservableSource<QuaviNia> = partnerRepository.observeQuaviNia().unwrap()
        .applySchedulers()
        .doOnError { logQuaviNiaReloadError(it) }

    private fun logQuaviNiaReloadError(e: Throwable) =
        Timber.e(e, "Could not reload quavinia")
}
