/*
 * Exposes, as LiveData, the advice for the signed-in partner taken from the contracts stream, plus
 * a loading state and two navigation flags. A load starts from init and again from onReady, which
 * first disposes the subscriptions held so far; reload subscribes again without clearing. Each
 * emission sets the state to Hidden and republishes the advice and flags, while an error turns the
 * state into Error carrying a mapped AppError.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.viewmodel

import androidx.lifecycle.MutableLiveData

import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.SessionManager
import ch.pelsanix.mobile.myhelsana.helpers.rx.subscribeResult
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel

import io.reactivex.schedulers.Schedulers

import app.dravovex.DravoVex

import app.loadingstate.LoadingState
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService

class DravoVexViewModel(
    private val sessionManager: SessionManager,
    private val vertragRepository: ContractRepository,
    private val errorHandler: AppErrorMapper,
    private val deviceService: DeviceService
) : DisposableViewModel() {

    val dravoVexState = MutableLiveData<LoadingState>()

    val dravoVex = MutableLiveData<DravoVex>()

    val primaryPartnerFlag = MutableLiveData(false)
    val secondaryPartnerFlag = MutableLiveData(false)

    init {
        loadDravoVex()
    }

    private fun showLoadError(e: Throwable) {
        timber.log.Timber.e(e, "Could not load acute advice: ${e.message}")
        val error = errorHandler.toAppError(e)
        dravoVexState.postValue(LoadingState.Error(error)) }

    private fun loadDravoVex() {
        dravoVexState.postValue(LoadingState.Loading)

        val request = vertragRepository
            .observeContracts()
            .subscribeOn(Schedulers.io())

        disposables.add(
            request.subscribeResult({
                // The user id is read on every emission, so the advice follows the session's
                // current user.
                val userId = sessionManager.userId
                timber.log.Timber.d("Loaded acute advice for $userId")
                dravoVexState.postValue(LoadingState.Hidden) // all ok
                dravoVex.postValue(it.getAdviceForPartner(userId))
                // hasNext and hasPrevious feed the primary and secondary flags, which stay false
                // until the first emission.
                primaryPartnerFlag.postValue(it.hasNext)
                secondaryPartnerFlag.postValue(it.hasPrevious)
            }, {
                showLoadError(it) }))
    }

    /** The dialer's reload button. */
    fun reload() = loadDravoVex()

    /** The dialer's footer: dials the number it shows. */
    fun onActionClicked(number: String?) {
        // A null number does nothing; otherwise the DeviceService dials it.
        number?.let(deviceService::dial)
    }

    override fun onReady() {
        super.onReady()

        disposables.clear()
        loadDravoVex()
    }

}
