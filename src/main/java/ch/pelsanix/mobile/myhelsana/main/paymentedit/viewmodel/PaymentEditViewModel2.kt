/*
 * Loads a debit authorization for the account held in the injected InkassoEditChangeModel and
 * exposes loading, alert, close, title and submit state as LiveData. startLoading turns loading
 * on, runs the use case on the io scheduler and delivers its result on the main thread. On success
 * the response is written back into the change model and closeEvent is emitted; on failure the
 * error is mapped to an alert message. updateTitleAndValidity reads the same account separately to
 * derive the title and the submit flag.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.document.DebitAuthorizationResponse
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import debit.DebitAuthorization
import app.log.AppLog
import io.reactivex.schedulers.Schedulers as IoSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import app.document.usecase.CreateDebitAuthorizationUseCase

class PaymentEditViewModel2 constructor(
    private val documentRepository: DocumentRepository,
    private val errorHandler: AppErrorMapper,
    private val inkassoEditChangeModel: InkassoEditChangeModel
) : DisposableViewModel() {

    val loading = MutableLiveData(false)
    val alert = MutableLiveData<AlertBar.AlertState>()
    val closeEvent = SingleEventLiveData<Void>()
    val authorization = MutableLiveData<DebitAuthorization>()
    val title = MutableLiveData<String>()
    val submitEnabled = MutableLiveData<Boolean>()

    fun startLoading() {
        loading.value = true
        // With no account nothing is requested and loading is switched straight back off, so the
        // spinner does not stay on.
        inkassoEditChangeModel.account?.let(::loadAuthorization) ?: run { loading.value = false }
    }

    private fun loadAuthorization(authorization: DebitAuthorization) {
        val useCase = CreateDebitAuthorizationUseCase(documentRepository, authorization)
        disposables.add(
            useCase
                .createDebitAuthorization()
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe({ documentPart: DebitAuthorizationResponse ->
                    saveAuthorization(documentPart)
                    // The response is stored before closeEvent fires, so observers reacting to the
                    // close can already read the saved authorization.
                    finishLoading()
                }) { e: Throwable -> handleError(e) }
        )
    }

    private fun handleError(e: Throwable) {
        showError(errorHandler.toAppError(e).message)
        AppLog.error(e, null)
    }

    private fun saveAuthorization(response: DebitAuthorizationResponse) {
        inkassoEditChangeModel.debitAuthorization = response
    }

    private fun finishLoading() {
        loading.value = false
        closeEvent.clearValue()
    }

    private fun showError(message: String) {
        loading.value = false
        alert.value = AlertBar.AlertState.Alert(message)
    }

    fun updateTitleAndValidity() {
        val debitAuthorization = inkassoEditChangeModel.account
        authorization.value = debitAuthorization
        // element zahler is always picked higher priority
        if (debitAuthorization?.zahler?.bankDetails?.accountHolder?.firstName.isNullOrEmpty() && debitAuthorization?.zahler?.bankDetails?.accountHolder?.lastName.isNullOrEmpty()) {
            title.value = debitAuthorization?.partner?.fullName
        } else {
            title.value = debitAuthorization?.zahler?.bankDetails?.accountHolder?.fullName
        }
        // Submit is enabled when either street or street number is non-empty; a null account
        // disables it.
        if(!debitAuthorization?.zahler?.bankDetails?.address?.street.isNullOrEmpty() || !debitAuthorization?.zahler?.bankDetails?.address?.streetNumber.isNullOrEmpty()) {
            submitEnabled.value = true
        } else {
            submitEnabled.value = false
        }
    }
}
