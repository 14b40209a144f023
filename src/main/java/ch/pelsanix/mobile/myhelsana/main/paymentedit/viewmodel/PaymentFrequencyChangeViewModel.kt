/*
 * Backs the screen for changing how often a payer is billed. It reads the current and selected
 * frequencies from the shared PaymentFrequencyChangeModel. On submit it builds a change request
 * from the model's date and frequency and sends it through PaymentFrequencyUseCase on an IO
 * thread. Results come back on the main thread: success clears the loading flag and resets the
 * model, and failure maps the error to an alert message and logs it.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import androidx.lifecycle.MutableLiveData
import app.log.AppLog
import app.order.PaymentFrequencyChangeWrapper
import app.payer.PayerView
import io.reactivex.schedulers.Schedulers
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentFrequencyChangeDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentFrequencyChangeInkassoRhythmDto
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import contract.PaymentFrequencyUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date

class PaymentFrequencyChangeViewModel(
    private val vertragRepository: ContractRepository,
    private val errorHandler: AppErrorMapper,
    private val paymentFrequencyChangeModel: PaymentFrequencyChangeModel
) : DisposableViewModel() {

    private val loading = MutableLiveData<Boolean>(false)
    private val alert = MutableLiveData<AlertBar.AlertState>()
    private val closeEvent = SingleEventLiveData<Void?>()

    private val originalFrequency = MutableLiveData<PaymentFrequency>()
    private var selectedFrequency = MutableLiveData<PaymentFrequency>()

    /**
     * Missing model values are filled in: no date means the current time, and no frequency means
     * PaymentFrequency.UNKNOWN.
     */
    private fun createChangeDto(): PaymentFrequencyChangeWrapper {
        val dto = PaymentFrequencyChangeDto(
            PaymentFrequencyChangeInkassoRhythmDto(
                validFrom = paymentFrequencyChangeModel.date ?: Date(),
                paymentFrequency = paymentFrequencyChangeModel.frequency ?: PaymentFrequency.UNKNOWN
            )
        )
        AppLog.log("Created payment frequency change: ${dto}")
        return PaymentFrequencyChangeWrapper(dto)
    }

    private fun handleError(error: Throwable) {
        val appError = errorHandler.toAppError(error)
        showError(appError.message)
        AppLog.error(error, null)
    }

    private fun onSubmitSuccess() {
        loading.value = false
        closeEvent.clearValue()
    }

    private fun showError(message: String) {
        loading.value = false
        alert.value = AlertBar.AlertState.Alert(message)
    }

    private fun submitChangeRequest(wrapper: PaymentFrequencyChangeWrapper, payer: PayerView) {
        // A new use case is built for every submission from the repository, the wrapped request
        // and the payer.
        val useCase = PaymentFrequencyUseCase(
            vertragRepository,
            wrapper,
            payer
        )
        disposables.add(
            useCase.update()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitResult, this::onSubmitFailure)
        )
    }

    /**
     * The payer returned by the use case is not used, and the model is reset only after loading
     * has been cleared.
     */
    private fun onSubmitResult(payer: PayerView) {
        onSubmitSuccess()
        paymentFrequencyChangeModel.reset()
    }

    private fun onSubmitFailure(error: Throwable) {
        handleError(error)
    }

    fun getAlert() = alert
    fun getLoading() = loading
    fun getChangeModel() = paymentFrequencyChangeModel

    fun getSelectedFrequency() = selectedFrequency
    fun getOriginalFrequency() = originalFrequency
    fun getCloseEvent() = closeEvent

    fun submitChange() {
        // The request is built before the payer check, so it reflects the model's date and
        // frequency at the moment of submission.
        val wrapper = createChangeDto()
        // A request is sent only when the model has a payer.
        // The result is delivered later on the main thread, so this flag is always set before the
        // callback clears it.
        paymentFrequencyChangeModel.payer?.let { payer ->
            loading.value = true
            submitChangeRequest(wrapper, payer)
        }
    }

    fun loadFrequencies() {
        // Each LiveData is set only when the model has a value, so an earlier value is kept
        // otherwise. The original comes from the payer's inkassoPayer and the selection from the
        // model.
        paymentFrequencyChangeModel.payer?.inkassoPayer?.paymentFrequency?.let {
            originalFrequency.value = it
        }
        paymentFrequencyChangeModel.frequency?.let {
            selectedFrequency.value = it
        }
    }
}
