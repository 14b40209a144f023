/*
 * Sends a payment frequency change for one payer through the contract repository, then reloads the
 * payers. Each update response is flat-mapped into a subscription to observePayers(), so
 * subscribers get PayerView values instead of the response. Update and reload failures are logged
 * under separate messages and still reach the subscriber.
 */
package contract

import app.order.PaymentFrequencyChangeWrapper
import app.log.AppLog
import app.payer.PayerView
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.VertragRepositoryImpl
import ch.pelsanix.mobile.myhelsana.helpers.rx.toSource
import io.reactivex.Observable
import io.reactivex.ObservableSource

class PaymentFrequencyUseCase(
    private val vertragRepository: ContractRepository,
    private val paymentFrequencyChange: PaymentFrequencyChangeWrapper,
    private val payer: PayerView
) {
    fun update(): Observable<PayerView> =
        vertragRepository.updatePaymentFrequency(paymentFrequencyChange, payer)
            .doOnError(::logContactError)
            .flatMap(::reloadPayer)

    private fun logContactError(
        error: Throwable
    ) {
        AppLog.error(error, "Could not update Contact")
    }

    /**
     * The response is unused; only its arrival triggers the reload.
     */
    private fun reloadPayer(
        wrapper: VertragRepositoryImpl.UpdateResponse
    ): ObservableSource<PayerView> = vertragRepository.observePayers().toSource()
        .doOnError(::logReloadPayerError)

    private fun logReloadPayerError(
        error: Throwable
    ) {
        AppLog.error(error, "Could not reload payer")
    }
}
