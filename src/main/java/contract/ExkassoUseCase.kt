/*
 * Sends an exkasso change for one payer through the contract repository and returns the
 * repository's update response unchanged. Unlike the sibling use cases, it reloads nothing
 * afterwards; errors are logged and still reach the subscriber.
 */
package contract

import app.log.AppLog
import app.order.ExkassoChangeWrapper
import app.payer.PayerView
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.VertragRepositoryImpl
import io.reactivex.Observable

class ExkassoUseCase(
    private val vertragRepository: ContractRepository,
    private val exkassoChange: ExkassoChangeWrapper,
    private val payer: PayerView
) {
    fun update(): Observable<VertragRepositoryImpl.UpdateResponse> =
        vertragRepository.updateExkasso(exkassoChange, payer)
            .doOnError(::logExkassoError)

    private fun logExkassoError(
        error: Throwable
    ) {
        AppLog.error(error, "Could not update exkasso")
    }
}
