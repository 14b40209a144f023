package app.bank

import app.information.BankDataWrapper
import app.log.AppLog
import ch.pelsanix.mobile.myhelsana.domain.repository.information.InformationRepository
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import io.reactivex.Observable

class BankDataLoader(
    private val informationRepository: InformationRepository,
    private val clearingNumber: String
) {
    /**
     * Logged at debug level through the composite, so every registered tree receives it.
     */
    private fun logLoadError(e: Throwable) {
        AppLog.composite.debugWithThrowable(e, "Could not load bank data")
    }

    /**
     * Each call asks the repository for the clearing number given at construction. The Throwable
     * handed to doOnError is only logged here.
     */
    fun loadBankData(): Observable<BankDataWrapper> =
        RxUtils.toResult(informationRepository.getBankData(clearingNumber))
            .doOnError { logLoadError(it) }
}
