/*
 * Turns the pending franchise change held in the shared FranchiseChangeModel into LiveData for
 * display and sends it to the backend. loadFromModel copies the partner, product and update fields
 * into LiveData and skips any part that is null. submit runs FranchiseUseCase.update on the io
 * scheduler and handles its result on the main thread. On success it turns loading off, calls
 * clearValue on savedEvent and clears the shared model; on failure it maps the error to an alert
 * message and logs it. Both methods rely on the shared model having been filled beforehand.
 */
package ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel

import androidx.lifecycle.MutableLiveData
import app.dravovex.ContractPartnerList
import app.dravovex.Product
import app.log.AppLog
import app.order.FranchiseUpdateChangeWrapper
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import contract.FranchiseUseCase
import java.util.Date

class FranchiseUpdateViewModel(
    private val vertragRepository: ContractRepository,
    private val errorHandler: AppErrorMapper,
    private val franchiseChangeModel: FranchiseChangeModel
) : DisposableViewModel() {

    val isLoading = MutableLiveData(false)
    val alertBar = MutableLiveData<AlertBar.AlertState>()
    val savedEvent = SingleEventLiveData<Void>()

    /**
     * Shows the mapped message in the alert bar, which also turns loading off, then logs the
     * original throwable.
     */
    private fun onError(throwable: Throwable) {
        showError(errorHandler.toAppError(throwable).message)
        AppLog.error(throwable, null)
    }

    private fun onSaveSuccess() {
        isLoading.postValue(false)
        savedEvent.clearValue()
    }

    private fun showError(message: String) {
        isLoading.postValue(false)
        alertBar.postValue(AlertBar.AlertState.Alert(message = message))
    }

    private fun saveChanges(
        update: FranchiseUpdateChangeWrapper,
        product: Product
    ) {
        val useCase = FranchiseUseCase(vertragRepository, update, product)

        disposables.add(
            useCase
                .update()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ onSaved(it) }, { onSaveError(it) })
        )
    }

    private fun onSaved(
        contractPartnerList: ContractPartnerList?
    ) = onSaveSuccess().also {
        // Clearing the shared model after a successful save means a later submit has nothing to
        // send until a new change is stored.
        franchiseChangeModel.clear()
    }

    private fun onSaveError(throwable: Throwable) = onError(throwable)

    val partnerName = MutableLiveData<String>()
    val productId = MutableLiveData<String>()
    val franchise = MutableLiveData<Franchise>()
    val newFranchise = MutableLiveData<Franchise>()
    val validFrom = MutableLiveData<Date>()

    /**
     * Does nothing, and shows no loading, unless both the update and the selected product are set;
     * the save runs asynchronously, so loading is posted right after it is started.
     */
    fun submit() {
        val update = franchiseChangeModel.update
        val product = franchiseChangeModel.selection
        if (update != null && product != null) {
            saveChanges(update, product)
            isLoading.postValue(true)
        }
    }

    fun loadFromModel() {
        franchiseChangeModel.partner?.let {
            partnerName.postValue(it.fullName)
        }
        franchiseChangeModel.selection?.let {
            productId.postValue(it.produkteId)
            franchise.postValue(it.franchise)
        }
        franchiseChangeModel.update?.let {
            newFranchise.postValue(it.franchise)
            validFrom.postValue(it.gueltigAb)
        }
    }
}
