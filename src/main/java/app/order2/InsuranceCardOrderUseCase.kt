/*
 * Wraps the repository's insurance card order call and logs failures through Timber without
 * altering the stream.
 */
package app.order2

import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepositoryImpl
import app.order.InsuranceCardRequestWrapper
import timber.log.Timber

class InsuranceCardOrderUseCase(
    private val auftragRepository: OrderRepository,
    private val insuranceCardRequest: InsuranceCardRequestWrapper,
) {
    /**
     * doOnError only adds logging; the error still reaches the subscriber, and nothing runs before
     * subscription.
     */
    fun order(): io.reactivex.Observable<OrderRepositoryImpl.SharedInstance> =
        auftragRepository.createInsuranceCardOrder(insuranceCardRequest)
            .doOnError { e ->
                logOrderFailure(e)
            }

    private fun logOrderFailure(e: Throwable) {
        Timber.e(e, "Could not order insurance card")
    }
}
