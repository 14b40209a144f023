/*
 * Sends a franchise change for a product through the contract repository, then reloads the
 * contract partner list. update() logs each successful update response and any update failure. It
 * flat-maps every response into a subscription to the contract details, so subscribers receive the
 * reloaded list. Errors from the update or the reload are logged but not swallowed.
 */
package contract

import app.dravovex.ContractPartnerList
import app.dravovex.Product
import app.log.AppLog
import app.order.FranchiseUpdateChangeWrapper
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.VertragRepositoryImpl
import ch.pelsanix.mobile.myhelsana.helpers.rx.toSource
import io.reactivex.Observable
import io.reactivex.ObservableSource

class FranchiseUseCase(
    private val vertragRepository: ContractRepository,
    private val franchiseUpdateChange: FranchiseUpdateChangeWrapper,
    private val produkt: Product
) {
    fun update(): Observable<ContractPartnerList> =
        vertragRepository.updateFranchise(franchiseUpdateChange, produkt)
            .doOnNext(::logSuccess)
            .doOnError(::logFranchiseError)
            .flatMap(::reloadContracts)

    private fun logSuccess(wrapper: VertragRepositoryImpl.UpdateResponse) {
        AppLog.log("Successfully updaet franchise")
    }

    private fun logFranchiseError(
        error: Throwable
    ) {
        AppLog.error(error, "Could not update franchise")
    }

    private fun reloadContracts(
        wrapper: VertragRepositoryImpl.UpdateResponse
    ): ObservableSource<ContractPartnerList> = vertragRepository.observeContractDetails().toSource()
        .doOnError(::logReloadError)

    private fun logReloadError(
        error: Throwable
    ) {
        AppLog.error(error, "Could not reload vertragspartner list")
    }
}
