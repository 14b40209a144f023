/*
 * Shows and saves an accident-inclusion change kept in a shared AccidentChangeModel. loadAccident
 * copies the model's record, details, draft and attachments into LiveData fields for the view.
 * submit passes the same draft, details and attachments to AccidentInclusionUseCase, runs its
 * update on the IO scheduler and handles the result on the main thread. Success resets loading and
 * clears the model; a failure is mapped to an app error and shown in the alert bar. The
 * subscription is added to the disposables inherited from DisposableViewModel.
 */
package ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel

import androidx.lifecycle.MutableLiveData
import app.dravovex.Product
import app.order.AccidentInclusionChangeWrapper
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import contract.AccidentInclusionUseCase
import java.util.Date

class AccidentEditViewModel3(
    private val vertragRepository: ContractRepository,
    private val errorHandler: AppErrorMapper,
    private val accidentChangeModel: AccidentChangeModel
) : DisposableViewModel() {

    val loading = MutableLiveData<Boolean>(false)
    val alertBar = MutableLiveData<AlertBar.AlertState>()
    val saveEvent = SingleEventLiveData<Void>()
    val description = MutableLiveData<String>()
    val policyNumber = MutableLiveData<String>()
    val validFrom = MutableLiveData<Date>()
    val attachmentName = MutableLiveData<String>()
    val hasAttachment = MutableLiveData<Boolean>()
    val inclusionType = MutableLiveData<AccidentInclusionType>()

    /**
     * Shows the mapped message before logging the raw throwable; showAlert also sets loading back
     * to false, so the spinner stops on every error path.
     */
    private fun handleError(t: Throwable) {
        val appError = errorHandler.toAppError(t)
        showAlert(appError.message)
        timber.log.Timber.e(t)
    }

    private fun onSaveSucceeded() {
        loading.value = false
        saveEvent.clearValue()
    }

    /**
     * A null message becomes an empty string, so the alert state always gets non-null text.
     */
    private fun showAlert(text: String?) {
        loading.value = false
        alertBar.value = AlertBar.AlertState.Alert(text ?: "")
    }

    private fun saveAccident(
        wrapper: AccidentInclusionChangeWrapper,
        produkt: Product,
        attachments: List<AttachmentFile>
    ) {
        val useCase = AccidentInclusionUseCase(vertragRepository, wrapper, produkt, attachments)
        disposables.add(
            useCase.update()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    onSaveSucceeded()
                    // The model is cleared only on success, so after a failure the draft, details
                    // and attachments are still there and submit can be called again.
                    accidentChangeModel.clear()
                }, { t -> handleError(t) })
        )
    }

    /**
     * Nothing happens when either the draft or the details are null. Loading is set to true only
     * when a save really starts, and it is reset by onSaveSucceeded or handleError.
     */
    fun submit() {
        val draft = accidentChangeModel.draft
        if (draft != null) {
            val details = accidentChangeModel.details
            if (details != null) {
                loading.value = true
                saveAccident(draft, details, accidentChangeModel.attachments)
            }
        }
    }

    fun loadAccident() {
        // Each field is set only when its source in the model is non-null; otherwise the LiveData
        // keeps its previous value.
        accidentChangeModel.record?.let { description.value = it.fullName }
        accidentChangeModel.details?.let { par ->
            policyNumber.value = par.produkteId
        }
        accidentChangeModel.draft?.let { draft ->
            validFrom.value = draft.gueltigAb
            inclusionType.value = draft.unfallEinschluss
        }
        // A name is shown only for exactly one attachment. With zero, or with two or more,
        // hasAttachment is false and attachmentName keeps whatever value it had.
        if (accidentChangeModel.attachments.size == 1) {
            attachmentName.value = accidentChangeModel.attachments[0].fileName
            hasAttachment.value = true
        } else {
            hasAttachment.value = false
        }
    }
}
