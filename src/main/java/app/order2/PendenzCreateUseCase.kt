/*
 * Creates a pendenz order, then reloads the existing pendenz for the given order type, partner
 * number and einreicheFrist. Each of the two stages logs its own failure with Timber.
 */
package app.order2

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepository
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import app.order.CreatePendenzWrapper
import app.order.ExistingPendenzWrapper
import timber.log.Timber

class PendenzCreateUseCase(
    private val auftragRepository: OrderRepository,
    private val createPendenzRequest: CreatePendenzWrapper,
    private val orderType: OrderType,
    private val partnerNr: String,
    private val einreicheFrist: String,
) {
    /**
     * The first doOnError sits before flatMap, so it sees only creation errors, and a failed
     * creation ends the stream without any reload.
     */
    fun create(): io.reactivex.Observable<ExistingPendenzWrapper> =
        auftragRepository.createOrder(createPendenzRequest)
            .doOnError { e ->
                logCreateFailure(e)
            }
            .flatMap {
                // The created value is ignored; the reload takes its inputs from constructor
                // fields, and its errors are logged only here.
                RxUtils.toResult(auftragRepository.observeExistingPendenz(orderType, partnerNr, einreicheFrist))
                    .doOnError { e ->
                        logReloadFailure(e)
                    }
            }

    private fun logCreateFailure(e: Throwable) {
        Timber.e(e, "Could not create pendenz")
    }

    private fun logReloadFailure(e: Throwable) {
        Timber.e(e, "Could not reload existing pendenz")
    }
}
