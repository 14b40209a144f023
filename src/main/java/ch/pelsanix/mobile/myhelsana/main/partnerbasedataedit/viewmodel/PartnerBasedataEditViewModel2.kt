/*
 * Holds the state of the partner base-data edit screen and submits the pending change. The shared
 * PartnerBasedataChangeModel supplies the partner, the change wrapper and the attachments.
 * loadInitialValues pushes partner and change into LiveData for the view. save runs
 * PersonalDataUpdate on an IO thread and reports back through loading and alertMessage. On success
 * the shared model is cleared; on failure the error is mapped to a message and shown.
 */
package ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import app.order.PartnerBasedataChangeWrapper
import app.partner.PartnerView
import brireza.PersonalDataUpdate

class PartnerBasedataEditViewModel2(
    private val partnerRepository: PartnerRepository,
    private val errorHandler: AppErrorMapper,
    private val partnerBasedataChangeModel: PartnerBasedataChangeModel
) : DisposableViewModel() {
    val loading = MutableLiveData(false)
    val alertMessage = MutableLiveData<AlertBar.AlertState>()
    val closeEvent = SingleEventLiveData<Void>()
    val titleData = MutableLiveData<PartnerView>()
    var genderData = MutableLiveData<PartnerBasedataChangeWrapper>()
        private set
    /**
     * Both attachment values are computed once, when the view model is created, and do not follow
     * later changes to the model's attachments; attachmentId is null when the list is empty.
     */
    val hasAttachments = partnerBasedataChangeModel.attachments.isNotEmpty()
    val attachmentId = partnerBasedataChangeModel.attachments.firstOrNull()?.fileName



    private fun handleError(throwable: Throwable) {
        showError(errorHandler.toAppError(throwable).message)
        timber.log.Timber.e(throwable)
    }

    private fun onSaveFinished() {
        loading.postValue(false)
        closeEvent.clearValue()
    }

    private fun showError(errorMessage: String) {
        loading.postValue(false)
        alertMessage.postValue(AlertBar.AlertState.Alert(errorMessage))
    }

    private fun savePartner(
        basedataChange: PartnerBasedataChangeWrapper,
        partnerChange: PartnerView,
        attachments: List<AttachmentFile>
    ) {
        // The update runs on the IO scheduler and its result arrives on the main thread; the
        // subscription is kept in disposables.
        disposables.add(
            PersonalDataUpdate(partnerRepository, basedataChange, partnerChange, attachments)
                .execute()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::onSaveSucceeded, ::onSaveFailed)
        )
    }

    private fun onSaveSucceeded(data: List<PartnerView>) {
        onSaveFinished()
        partnerBasedataChangeModel.clear()
    }

    private fun onSaveFailed(throwable: Throwable) {
        handleError(throwable)
    }

    /**
     * Proceeds only when both change and partner are set; otherwise nothing is sent and loading
     * keeps its current value.
     */
    fun save() {
        partnerBasedataChangeModel.change?.let { change ->
            partnerBasedataChangeModel.partner?.let { partner ->
                loading.postValue(true)
                savePartner(change, partner, partnerBasedataChangeModel.attachments)
            }
        }
    }

    fun loadInitialValues() {
        if (partnerBasedataChangeModel.partner != null) {
            titleData.postValue(partnerBasedataChangeModel.partner)
        }
        if (partnerBasedataChangeModel.change != null) {
            genderData.postValue(partnerBasedataChangeModel.change)
        }
    }
}
