/*
 * Submits a CURA_MAILING order built from the data in JaldaToState and reports progress through
 * LiveData. sendJaldaTo builds the request and raises loading. submitOrder either skips the call
 * or runs the create use case on the IO scheduler, and its success or error handler lowers loading
 * again on the main thread. On success the shared state is cleared; on error the mapped message
 * goes to alertBar. updateSummary is separate and only formats the person's name and birth date
 * for display.
 */
package app.jaldato

import androidx.lifecycle.MutableLiveData
import io.reactivex.schedulers.Schedulers
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auftrag.CreatePendenzDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.PendenzDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import app.order.CreatePendenzWrapper
import app.order2.PendenzCreateUseCase
import io.reactivex.android.schedulers.AndroidSchedulers

class JaldaToViewModel2(
    private val auftragRepository: OrderRepository,
    private val errorHandler: AppErrorMapper,
    private val jaldaToModel: JaldaToState,
) : DisposableViewModel() {

    val loading = MutableLiveData<Boolean>(false)
    val alertBar = MutableLiveData<AlertBar.AlertState>()
    val successEvent = SingleEventLiveData<Void>()
    val summary = MutableLiveData<String>()

    private fun submitOrder(data: CreatePendenzWrapper) {
        val einreicheFrist = TextFormatter.formatDateLocalized(jaldaToModel.orderDate, "yyyy-MM-dd")
        val partnerNr = jaldaToModel.pendenz?.partnerNr ?: ""

        // No request is made unless both the formatted order date and the partner number are
        // non-empty.
        if(einreicheFrist.isNotEmpty() && partnerNr.isNotEmpty()) {
            val useCase = PendenzCreateUseCase(auftragRepository, data, OrderType.CURA_MAILING, partnerNr = partnerNr, einreicheFrist = einreicheFrist)
            disposables.add(useCase.create()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onOrderCompleted(); jaldaToModel.clear() },
                    { error -> showError(error) })
            )
        } else {
            loading.value = false
        }
    }

    private fun showError(error: Throwable) {
        showErrorMessage(errorHandler.toAppError(error).message)
    }

    private fun onOrderCompleted() {
        loading.value = false
        successEvent.clearValue()
    }

    private fun showErrorMessage(message: String) {
        loading.value = false
        alertBar.value = AlertBar.AlertState.Alert(message)
    }

    fun sendJaldaTo() {
        // orderDate and acknowledged must be set before this call; otherwise the !! operators
        // throw NullPointerException before loading is raised.
        val pendenzDto = PendenzDto(
            jaldaToModel.orderDate!!,
            jaldaToModel.acknowledged!!,
            jaldaToModel.favorAcknowledged,
        )

        // This is set before submitOrder, so a skipped request can reset it. Results are observed on
        // the main thread and arrive after this call returns, so they still reset the flag.
        loading.value = true

        submitOrder(
            CreatePendenzWrapper(
                CreatePendenzDto(
                    partnerNr = jaldaToModel.pendenz?.partnerNr ?: "",
                    vorname = jaldaToModel.pendenz?.vorname ?: "",
                    name = jaldaToModel.pendenz?.name ?: "",
                    auftragTyp = OrderType.CURA_MAILING,
                    pendenz = pendenzDto
                )
            )
        )
    }

    fun updateSummary() {
        val geburtsdatum = TextFormatter.formatDate(jaldaToModel.pendenz?.geburtsdatum, "dd.MM.yyyy")
        // Produces two lines: the full name followed by a space, then the date as dd.MM.yyyy. With
        // no pendenz, the first line is the text null.
        summary.value = "${jaldaToModel.pendenz?.fullName} \n$geburtsdatum"
    }
}
