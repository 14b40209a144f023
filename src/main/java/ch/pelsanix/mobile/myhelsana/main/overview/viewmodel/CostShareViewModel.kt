/*
 * Loads the cost-share data for a partner and shows the per-year amounts for whichever year is
 * selected. A load subscribes to a repository stream on the io scheduler and keeps the result in
 * kobe. It then gives that result's years to yearSelector. Changes to yearSelector.selectedYear
 * arrive through the state mediator and call updateDetails. That method posts the matching amounts
 * to amountHolder and labelHolder. Loading is posted only while nothing has been loaded yet, so a
 * reload keeps the old figures on screen instead of a spinner.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MediatorLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import costshare.CostShare
import app.loadingstate.LoadingState
import app.log.AppLog

class CostShareViewModel(
    private val repository: ContractRepository
    , private val errorHandler: AppErrorMapper
) : DisposableViewModel() {

    /**
     * Kept as a field so the mediator source added in init and removed in onCleared both forward
     * to the same updateDetails call.
     */
    private val yearListener: (Int) -> Unit = { updateDetails(it) }

    val state = MediatorLiveData<LoadingState>()
    val reloadEvent = SingleEventLiveData<Void>()
    val yearSelector = YearListViewModel()
    val amountHolder = DebouncedItemHolder()
    val labelHolder = DebouncedItemHolder()
    var partnerId: String? = null
        private set

    private var kobe: CostShare? = null

    init {
        // A MediatorLiveData source only fires while state has an active observer, so year changes
        // reach updateDetails only while the screen observes state.
        state.addSource(yearSelector.selectedYear) { yearListener(it) }
    }

    override fun onCleared() {
        // Detaches the year source before the parent clears, so no later year change calls
        // updateDetails on a cleared model.
        state.removeSource(yearSelector.selectedYear)
        super.onCleared()
    }

    fun requestReload() = reloadEvent.clearValue()

    fun selectPartner(partnerId: String) {
        showLoadingIfEmpty()
        // Drops any pending load for the previous partner, so its result cannot land after the new
        // one and overwrite kobe.
        disposables.clear()
        loadCostShare(partnerId, forceRefresh = true)
    }

    fun loadCostShare(partnerId: String, forceRefresh: Boolean = false) {
        this.partnerId = partnerId

        showLoadingIfEmpty()

        // With forceRefresh true the summary stream is used; otherwise the plain insurance stream
        // is used, which is the default for loadCostShare.
        val getKobe = if (forceRefresh) repository.observeInsuranceSummary()
        else repository.observeInsurance()

        disposables.add(RxUtils.subscribeResult(getKobe
            .subscribeOn(Schedulers.io()),
            { kostenbeteiligung ->
                state.postValue(LoadingState.Hidden)
                // Calls the private CostShare.apply extension below, which stores the result and
                // refreshes the year list and details.
                kostenbeteiligung.apply()
            },
            { throwable ->
                throwable.publishError()
            }))
    }

    private fun Throwable.publishError() {
        AppLog.error(this, "Could not load kobe: $message")
        val appError = errorHandler.toAppError(this)
        state.postValue(LoadingState.Error(appError))
    }

    private fun updateDetails(year: Int) {
        // singleOrNull gives null both when no amount matches and when several match the same
        // partner and year, so both holders then receive null.
        val kobeAmount = kobe?.amounts?.singleOrNull {
            partnerId == it.partnerId && it.year == year
        }
        amountHolder.debouncer.postValue(kobeAmount?.franchise)
        labelHolder.debouncer.postValue(kobeAmount?.selbstbehalt)
    }

    private fun CostShare.apply() {
        kobe = this
        // The selection is read before setYears runs. If nothing is selected yet, setYears posts a
        // first year later, and that change reaches updateDetails through the mediator.
        val currentYear = yearSelector.selectedYear.value
        yearSelector.setYears(years)
        if (currentYear != null) {
            updateDetails(currentYear)
        }
    }

    private fun showLoadingIfEmpty() {
        // An error does not reset kobe, so after one successful load no later reload shows Loading
        // again.
        if (kobe == null) {
            state.postValue(LoadingState.Loading)
        }
    }

}
