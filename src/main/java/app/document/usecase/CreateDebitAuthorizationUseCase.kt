/*
 * Requests a debit authorization from the document repository for the authorization given at
 * construction, and logs the outcome without changing what the stream emits.
 */
package app.document.usecase

import app.log.AppLog
import ch.pelsanix.mobile.myhelsana.data.document.DebitAuthorizationResponse
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepository
import debit.DebitAuthorization
import io.reactivex.Observable

class CreateDebitAuthorizationUseCase(
    private val documentRepository: DocumentRepository,
    private val debitAuthorization: DebitAuthorization
) {

    private fun logSuccess(response: DebitAuthorizationResponse) = AppLog.log("Successfully create debit authorization")

    private fun logFailure(e: Throwable) = AppLog.error(e, "Could not create debit authorization")

    /**
     * Each emitted response logs a success; an error is logged and then still passed on to the
     * subscriber, so callers must handle it themselves.
     */
    fun createDebitAuthorization(): Observable<DebitAuthorizationResponse> {
        return documentRepository
            .requestDebitAuthorization(debitAuthorization)
            .doOnNext { logSuccess(it) }
            .doOnError { logFailure(it) }
    }
}
