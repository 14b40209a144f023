/*
 * Review step of the card order. submit reads the partner and reason that the edit step stored in
 * the shared model and wraps them in a request DTO. It runs InsuranceCardOrderUseCase on the io
 * scheduler and handles the result on the main thread. Success fires successEvent, and failure
 * shows the mapped error message as an alert. loading is true only while a request is in flight.
 */
package ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel

import androidx.lifecycle.MutableLiveData
import app.order.InsuranceCardRequestWrapper
import app.order2.InsuranceCardOrderUseCase
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auftrag.InsuranceCardRequestDto
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Review step of the insurance-card order: sends the order held in the shared model. */
class InsuranceCardRequestSubmitViewModel(
    private val orderRepository: OrderRepository,
    private val mapper: AppErrorMapper,
    private val insuranceCardRequestModel: InsuranceCardRequestModel
) : DisposableViewModel() {

    /**
     * A getter, so it always reads the injected shared instance.
     */
    val model get() = insuranceCardRequestModel
    val loading = MutableLiveData(false)
    val alert = MutableLiveData<AlertBar.AlertState>()
    val successEvent = SingleEventLiveData<Void>()

    fun submit() {
        // Returns before loading is set, so an incomplete order shows no progress and sends no
        // request.
        val partner = model.partner ?: return
        val reason = model.reasonType ?: return
        loading.value = true
        val request = InsuranceCardRequestWrapper(InsuranceCardRequestDto(partner.dto, reason))
        disposables.add(
            InsuranceCardOrderUseCase(orderRepository, request).order()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    successEvent.clearValue()
                }, {
                    loading.value = false
                    alert.value = AlertBar.AlertState.Alert(mapper.toAppError(it).message)
                })
        )
    }
}
