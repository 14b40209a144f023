/*
 * Loads one contract of one partner and publishes its products, birth date and flags as LiveData
 * for a detail screen. loadVertrag subscribes to the repository's contract stream, takes that
 * partner's contracts and passes them to selectVertrag. selectVertrag either fills the fields or
 * sets an error state. A stream failure goes to handleError instead. Every emission of the stream
 * runs the selection again on the new list.
 */
package ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel

import androidx.lifecycle.MutableLiveData
import app.dravovex.Contract
import app.dravovex.Product
import app.log.AppLog
import app.loadingstate.LoadingState
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.helpers.rx.subscribeResult
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import java.util.Date

class ContractDetailViewModel(private val vertragRepository: ContractRepository, val languageService: Localization,
                              private val errorHandler: AppErrorMapper
) :
    DisposableViewModel() {

    val selectedVertrag = MutableLiveData<Contract?>()
    val contracts = MutableLiveData<List<Product>?>()

    val hasCollectiveContract = MutableLiveData(false)
    @get:JvmName("getIsDetailsVisible")
    val isDetailsVisible = MutableLiveData(false)
    val birthDate = MutableLiveData<String>()
    /**
     * Starts as Loading so progress shows until the first emission. It then becomes Hidden on a
     * match or Error when nothing matches or loading fails.
     */
    val errorLiveData = MutableLiveData<LoadingState?>(LoadingState.Loading)

    private fun handleError(error: Throwable) {
        AppLog.error(error, "Could not load partners: ${error.message}")
        errorLiveData.setValue(LoadingState.Error(errorHandler.toAppError(error)))
    }

    /**
     * A contract matches only if its contractNumber equals vertragsNummer and its partnerId equals partnerId. On
     * duplicates the first one wins. No match sets an error state.
     */
    private fun selectVertrag(vertraege: List<Contract>, partnerId: String, vertragsNummer: String, date: Date?) {

        vertraege
            .firstOrNull { it.contractNumber == vertragsNummer && it.partnerId == partnerId }
            ?.let { vertrag ->
                selectedVertrag.setValue(vertrag)
                contracts.setValue(vertrag.products)
                errorLiveData.setValue(LoadingState.Hidden)
                // This flag is only ever set to true, so a later emission without a collective
                // name leaves an earlier true in place.
                if (vertrag.collectiveContractName != null) hasCollectiveContract.setValue(true)
                // With a null date, birthDate stays unset and isDetailsVisible keeps its previous
                // value, which is false at first.
                date?.let {
                    birthDate.setValue(TextFormatter.formatDateLocalized(it))
                    isDetailsVisible.setValue(true)
                }
                // Leaves the method so the not-found error below runs only when no contract
                // matched.
                return
            }
        val msg = "No vertrag found with vertragsNummer=$vertragsNummer"
        AppLog.error(null, msg)
        errorLiveData.setValue(LoadingState.Error(errorHandler.toAppError(Exception(msg))))
    }

    /**
     * An unknown partnerId yields an empty list, which selectVertrag reports as not found rather
     * than as a stream error.
     */
    fun loadVertrag(partnerId: String, vertragsNummer: String, date: Date?) {
        disposables.add(
            vertragRepository
                .observeContracts()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeResult(
                    { vertraege -> selectVertrag(vertraege.findPartner(partnerId)?.contracts ?: emptyList(), partnerId, vertragsNummer, date) },
                    { handleError(it) }
                )
        )
    }

}
