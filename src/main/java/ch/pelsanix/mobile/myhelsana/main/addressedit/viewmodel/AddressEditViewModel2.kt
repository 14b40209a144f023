/*
 * Holds the state of the address edit screen and sends a prepared address change through the
 * partner repository. The data comes from a shared AddressChangeModel. loadCurrent copies its
 * address and request into LiveData for the view. save takes its request and partner, sets loading
 * and runs an AddressChangeUpdate on the IO scheduler. Success resets loading and clears the
 * shared model, while failure turns the error into an alert-bar message and logs it. Every update
 * uses postValue, so the calls work from any thread.
 */
package ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import app.log.AppLog
import app.order.AddressChangeWrapper
import app.partner.AdresseAdapter
import app.partner.PartnerView
import brireza.AddressChangeUpdate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddressEditViewModel2(
    private val partnerRepository: PartnerRepository,
    private val errorHandler: AppErrorMapper,
    private val addressChangeModel: AddressChangeModel
) : DisposableViewModel() {
    val loading = MutableLiveData(false)
    val alert = MutableLiveData<AlertBar.AlertState>()
    val completion = SingleEventLiveData<Void>()
    val address = MutableLiveData<AdresseAdapter>()
    var selectedItem = MutableLiveData<AddressChangeWrapper>()
        private set

    /**
     * The alert shows the mapped user-facing message, while the log gets the raw throwable with
     * its stack.
     */
    private fun handleError(error: Throwable) {
        showError(errorHandler.toAppError(error).message)
        AppLog.error(error, null)
    }

    private fun finishSaving() {
        loading.postValue(false)
        completion.clearValue()
    }

    /**
     * Loading is reset before the alert is posted, so a failed save also stops the progress state.
     */
    private fun showError(message: String) {
        loading.postValue(false)
        alert.postValue(AlertBar.AlertState.Alert(message))
    }

    private fun submit(request: AddressChangeWrapper, partner: PartnerView) {
        // The subscription is added to the base class's disposables; the work runs on the IO
        // scheduler and the callbacks on the main thread.
        disposables.add(
            AddressChangeUpdate(partnerRepository, request, partner).execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        finishSaving()
                        // Clearing the model after success means a second save finds no request
                        // and does nothing until new data is set.
                        addressChangeModel.clear()
                    },
                    { error -> handleError(error) })
        )
    }

    /**
     * Submits only when both request and partner are present. Loading is set to true only when
     * submitting.
     */
    fun save() {
        // If either value is null, no alert is posted and loading keeps its previous value.
        addressChangeModel.getRequest()?.let { request ->
            addressChangeModel.getPartner()?.let { partner ->
                loading.postValue(true)
                submit(request, partner)
            }
        }
    }

    fun loadCurrent() {
        // Each part is posted only when present; a missing part leaves that LiveData with whatever
        // it held before.
        if (addressChangeModel.getAddress() != null) {
            val request = addressChangeModel.getAddress()!!
            address.postValue(request)
        }

        if (addressChangeModel.getRequest() != null) {
            val request = addressChangeModel.getRequest()!!
            selectedItem.postValue(request)
        }
    }
}
