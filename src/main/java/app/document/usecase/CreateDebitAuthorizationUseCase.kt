package app.document.usecase

import app.log.AppLog
import ch.pelsanix.mobile.myhelsana.data.document.DebitAuthorizationResponse
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepository
import debit.DebitAuthorization
import io.reactivex.Observable as h_2

class CreateDebitAuthorizationUseCase(
    private val documentRepository: DocumentRepository,
    private val debitAuthorization: DebitAuthorization
) {

    /**
     * The response is unused here, and only a fixed message is logged.
     */
    private fun logSuccess(response: DebitAuthorizationResponse) = AppLog.instance.log("Successfully create debit authorization")

    private fun logFailure(e: Throwable) = AppLog.instance.error(e, "Could not create debit authorization")

    /**
     * The request goes out with the DebitAuthorization given at construction, and the two lambdas
     * call logSuccess and logFailure.
     */
    fun createDebitAuthorization(): h_2<DebitAuthorizationResponse> {
        return documentRepository
            .requestDebitAuthorization(debitAuthorization)
            .p { logSuccess(it) }
            .o { logFailure(it) }
    }
}
