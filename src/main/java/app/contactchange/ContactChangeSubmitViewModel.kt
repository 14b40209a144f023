/*
 * Sends the contact change held in the shared ContactChangeModel and reports progress and outcome
 * through LiveData. submit() reads the request and partner from the model, sets loading, and
 * starts ContactChangeUpdate on the io scheduler with results observed on the main thread. On
 * success, loading is reset and the model is cleared, so a repeated submit finds no request and
 * does nothing. On error, the throwable is mapped to an alert message and logged. loadFromModel
 * copies the model's contact and request into LiveData for display and keeps earlier values where
 * the model holds null.
 */
package app.contactchange

import androidx.lifecycle.MutableLiveData

import app.log.AppLog

import app.order.ContactChangeWrapper

import app.partner.ContactAdapter
import app.partner.PartnerView

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar

import brireza.ContactChangeUpdate

/**
 * Submits the contact change held by [contactChangeModel] via [ContactChangeUpdate] and handles the result.
 */
class ContactChangeSubmitViewModel(
  private val partnerRepository: PartnerRepository,
  private val errorHandler: AppErrorMapper,
  val contactChangeModel: ContactChangeModel
) : DisposableViewModel() {
  val loading = MutableLiveData<Boolean>(false)
  val contact = MutableLiveData<ContactAdapter?>()
  /**
   * The setter is private, so outside code can only post values into the existing LiveData; within
   * this class, only loadFromModel writes it.
   */
  var contactChangeRequest: MutableLiveData<ContactChangeWrapper> = MutableLiveData<ContactChangeWrapper>()
    private set
  val alertBar = MutableLiveData<AlertBar.AlertState>()

  /** Emitted post-success  */
  val successEvent = SingleEventLiveData<Void?>()

  /**
   * showErrorAlert also sets loading back to false, so a failed submit does not leave the progress
   * state on.
   */
  private fun handleError(t: Throwable) {
    val appError = errorHandler.toAppError(t)
    showErrorAlert(appError.message)
    AppLog.error(t, null)
  }

  private fun finishSubmit() {
    loading.setValue(false)
    successEvent.clearValue()
  }

  private fun showErrorAlert(msg: String) {
    loading.value = false
    alertBar.value = AlertBar.AlertState.Alert(msg)
  }

  private fun submitChange(change: ContactChangeWrapper, partner: PartnerView) {
    val contactChangeUpdate = ContactChangeUpdate(
      partnerRepository, change, partner
    )
    // The subscription is kept in the disposables container inherited from DisposableViewModel, so
    // it can be disposed together with the view model.
    disposables.add(
      contactChangeUpdate
        .execute()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
          { partners ->
            this.onSubmitSuccess(
              partners
            )
          },
          { throwable -> this.onSubmitError(throwable) }
        ))
  }

  /**
   * The model is cleared after finishSubmit, so partner, contact and request all become null and
   * must be filled again before the next submit.
   */
  private fun onSubmitSuccess(partners: List<PartnerView?>?) {
    finishSubmit()
    contactChangeModel.clear()
  }

  private fun onSubmitError(t: Throwable) {
    handleError(t)
  }

  fun submit() {
    val contactChange: ContactChangeWrapper? = contactChangeModel.contactChangeRequest
    if (contactChange != null) {
      val partner: PartnerView? = contactChangeModel.partner
      // Submits only when the model holds both a request and a partner.
      // Loading is set to true only when a submit was started.
      if (partner != null) {
        loading.setValue(true)
        submitChange(contactChange, partner)
      }
    }
  }

  /**
   * Each value is copied only when the model holds one, so a null model field leaves the
   * LiveData's current value untouched.
   */
  fun loadFromModel() {
    if (contactChangeModel.contact != null) {
      contact.value = contactChangeModel.contact
    }

    if (contactChangeModel.contactChangeRequest != null) {
      contactChangeRequest.value = contactChangeModel.contactChangeRequest
    }
  }
}
