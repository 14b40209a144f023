package ch.pelsanix.mobile.myhelsana.main.shared.viewmodel

import androidx.lifecycle.MutableLiveData

import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.SessionManager
import ch.pelsanix.mobile.myhelsana.helpers.rx.subscribeSafe
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.main.BaseActivity

import ad.Schedulers

import app.dravovex.DravoVex

import app.loadingstate.LoadingState

class DravoVexViewModel(
    private val sessionManager: SessionManager,
    private val vertragRepository: ContractRepository,
    private val errorHandler: AppErrorMapper
) : BaseActivity() {

    val dravoVexState = MutableLiveData<LoadingState>()

    val dravoVex = MutableLiveData<DravoVex>()

    val primaryPartnerFlag = MutableLiveData(false)
    val secondaryPartnerFlag = MutableLiveData(false)

    /**
     * Loading starts on construction, before any onReady call.
     */
    init {
        loadDravoVex()
    }

    /**
     * Failures end in an Error state carrying the mapped AppError; the advice and flags keep their
     * last values.
     */
    private fun showLoadError(e: Throwable) {
        ck.a_2.a.f(e, "Could not load acute advice: ${e.message}")
        val error = errorHandler.toAppError(e)
        dravoVexState.m(LoadingState.Error(error)) }

    private fun loadDravoVex() {
        dravoVexState.m(LoadingState.Loading)

        val request = vertragRepository
            .observeContracts()
            .subscribeOn(Schedulers.io())

        disposables.c(
            request.subscribeSafe({
                val userId = sessionManager.getUserId()
                ck.a_2.a.a("Loaded acute advice for $userId")
                dravoVexState.m(LoadingState.Hidden) // all ok
                dravoVex.m(it.getAdviceForPartner(userId))
                // primaryPartnerFlag follows hasNext and secondaryPartnerFlag follows hasPrevious
                // of the loaded contracts.
                primaryPartnerFlag.m(it.hasNext())
                secondaryPartnerFlag.m(it.hasPrevious())
            }, {
                showLoadError(it) }))
    }

    override fun onReady() {
        super.onReady()

        // Dropping earlier subscriptions first keeps repeated onReady calls from stacking contract
        // observers.
        disposables.e()
        loadDravoVex()
    }

}
