/*
 * Sends an accident-inclusion change for a product, with its attachment files, through the
 * contract repository, then reloads the contract partner list. update() flat-maps each update
 * response into a new subscription to the contract details. Callers therefore receive the reloaded
 * list, not the update response. Failures in either step are logged and still passed on to the
 * subscriber.
 */
package contract

import app.dravovex.ContractPartnerList
import app.dravovex.Product
import app.log.AppLog
import app.order.AccidentInclusionChangeWrapper
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.VertragRepositoryImpl
import ch.pelsanix.mobile.myhelsana.helpers.rx.toSource
import io.reactivex.Observable
import io.reactivex.ObservableSource

class AccidentInclusionUseCase(
    private val vertragRepository: ContractRepository,
    private val accidentInclusionChange: AccidentInclusionChangeWrapper,
    private val produkt: Product,
    private val attachments: List<AttachmentFile>
) {
    fun update(): Observable<ContractPartnerList> =
        vertragRepository.updateAccidentInclusion(accidentInclusionChange, produkt, attachments)
            .doOnError(::logAccidentUpdateError)
            .flatMap(::reloadContracts)

    private fun logAccidentUpdateError(
        error: Throwable
    ) {
        AppLog.error(error, "Could not update accident inclusion")
    }

    /**
     * Ignores the update response; its arrival only signals that the reload may start.
     */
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
