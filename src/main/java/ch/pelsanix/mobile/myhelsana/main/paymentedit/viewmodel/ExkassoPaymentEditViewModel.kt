/*
 * Saves an Exkasso payment change held in the shared PaymentEditState and reports the outcome
 * through LiveData. save reads the selected bank and details, sets loading, and runs
 * ExkassoUseCase.update on the IO scheduler, with results delivered on the main thread. On success
 * it resets loading, clears finishedEvent and empties the shared state. On failure it maps the
 * error to an alert message. loadInkassoInfo publishes the selected details and their address for
 * display.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import androidx.lifecycle.MutableLiveData
import app.order.ExkassoChangeWrapper
import app.payer.PaymentAddressView
import app.payer.PayerView
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import contract.ExkassoUseCase

class ExkassoPaymentEditViewModel(
    private val vertragRepository: ContractRepository,
    private val errorHandler: AppErrorMapper,
    private val exkassoChangeModel: PaymentEditState
) : DisposableViewModel() {

    // --- LiveData ---
    val alert = MutableLiveData<AlertBar.AlertState>()
    val loading = MutableLiveData(false)
    val finishedEvent = SingleEventLiveData<Void>()

    val inkassoInfo = MutableLiveData<ExkassoChangeWrapper>()
    val address2 = MutableLiveData<PaymentAddressView>()

    // --- Private methods ---
    private fun handleError(e: Throwable) {
        // The mapped AppError supplies the user-facing text, and the raw throwable is still
        // logged.
        showAlert(errorHandler.toAppError(e).message)
        timber.log.Timber.e(e)
    }

    private fun onSaveSucceeded() {
        loading.postValue(false)
        finishedEvent.clearValue()
    }

    private fun showAlert(message: String) {
        loading.postValue(false)
        alert.postValue(AlertBar.AlertState.Alert(message))
    }

    private fun savePayment(exkassoChange: ExkassoChangeWrapper, payer: PayerView) {
        val saveObservable = ExkassoUseCase(vertragRepository, exkassoChange, payer).update()

        // The subscription is kept in disposables so it is disposed together with the view model's
        // other subscriptions.
        this.disposables.add(
            saveObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { onPaymentSuccess() },
                    { onPaymentFailure(it) }
                )
        )
    }

    private fun onPaymentSuccess() {
        onSaveSucceeded()
        // The shared state is emptied only after success, so a failed save leaves the user's
        // selection in place for another attempt.
        exkassoChangeModel.clear()
    }

    private fun onPaymentFailure(error: Throwable) {
        handleError(error)
    }

    // --- Public methods ---
    fun save() {
        // Unless both a bank and details are selected nothing happens, and loading is not set.
        exkassoChangeModel.selectedBank?.let { bank ->
            exkassoChangeModel.selectedDetails?.let { selectedDetails ->
                loading.postValue(true)
                savePayment(selectedDetails, bank)
            }
        }
    }

    fun loadInkassoInfo() {
        // Without selected details neither LiveData is posted, so observers keep their previous
        // values.
        exkassoChangeModel.selectedDetails?.let {
            inkassoInfo.postValue(it)
            address2.postValue(PaymentAddressView(it.dto.exkasso.address))
        }
    }
}
