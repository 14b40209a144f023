/*
 * Drives the contact edit form for one partner and turns valid edits into a change request stored
 * on the shared ContactChangeModel. loadPartner takes the first list from the repository, picks
 * the partner with the given id, stores it and its contact in the model and fills the three
 * fields. A partner without an update-contact link gets disabled fields and a sticky notice. The
 * alertBar mediator watches each field's validity and hides an alert on any change unless that
 * notice is up. submit validates all fields and checks for edits, then writes a
 * ContactChangeWrapper into the model for a later step to send.
 */
package app.contactchange

import android.content.Context

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.log.AppLog

import app.order.ContactChangeWrapper

import app.partner.PartnerView

import app.validation.EmailValidator
import app.validation.PhoneValidator
import app.validation.ValidationResult

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData

import ch.pelsanix.mobile.myhelsana.data.auftrag.ContactChangeDto
import ch.pelsanix.mobile.myhelsana.data.partner.KontaktSchema

import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository

import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils

import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.PhoneNumberFormatter
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField

import ch.pelsanix.myPelsanix.R

/**
 * Handles personal info for contact change.
 *
 * @property validationEvent emitted on submit when form is invalid
 */
class PersonalContactViewModel(
  private val authService: CredentialsStore,
  private val partnerRepository: PartnerRepository,
  private val errorHandler: AppErrorMapper,
  private val context: Context,
  val contactChangeModel: ContactChangeModel

) : DisposableViewModel() {

  /**
   * Alert shown above the form; hidden again when a field's validity changes, unless the update notice is shown.
   */
  val alertBar = MediatorLiveData<AlertBar.AlertState>()
  private val loading: MutableLiveData<Boolean> = MutableLiveData(false)

  /** The person once loaded; the form, bound before, reads its name and link from the model then. */
  val loadedPartner = MutableLiveData<PartnerView>()

  /**
   * Emitted on successful submit when the contact is valid and there is some mutations
   */
  val saveEvent = SingleEventLiveData<Void?>()

  /**
   * Emitted on submit when the form has validation errors
   */
  val validationEvent = SingleEventLiveData<Void?>()

  /**
   * Used to inform that the edit form is no longer available, but user can only display it.
   */
  var editable: Boolean = true
    /**
     * Only showUpdateSuccess changes this, setting it to false, and nothing sets it back.
     */
    private set

  /**
   * Validation fields
   */
  val emailField: TextFormField = createEmailField(
    R.string.personal_contact_email, false
  )


  /**
   * Both phone fields use PhoneValidator with required set to false and a PhoneNumberFormatter;
   * only the label differs.
   */
  val mobileField: TextFormField = createPhoneField(
    R.string.personal_contact_mobil, false
  )

  val phoneField: TextFormField = createPhoneField(
    R.string.personal_contact_festnetz, false
  )

  /**
   * Kotlin runs initializers in declaration order, so this block must stay below the three field
   * declarations; moved above them, it would read fields that are still null.
   */
  init {
    alertBar.addSource(
      emailField.validity
    ) { isValid: Boolean -> this.onEmailChanged(isValid) }
    alertBar.addSource(
      mobileField.validity
    ) { isValid: Boolean -> this.onMobileChanged(isValid) }
    alertBar.addSource(
      phoneField.validity
    ) { isValid: Boolean -> this.onPhoneChanged(isValid) }
  }

  /**
   * Set only by showUpdateSuccess and never reset, so once the update notice is shown, validity
   * changes no longer hide the alert.
   */
  private var updateNotified: Boolean = false

  /**
   * Email goes to emailField, the mobile number to mobileField and the private number to
   * phoneField.
   */
  private fun fillFields(kontakt: KontaktSchema) {
    emailField.setText(kontakt.email)
    mobileField.setText(kontakt.telefonMobile)
    phoneField.setText(kontakt.telefonPrivate)
  }

  /**
   * The result compares the model's partnerId with the signed-in identity from authService, so it
   * depends on applyPartner having run first.
   */
  fun isCurrentUser(): Boolean {
    val partner = contactChangeModel.partner

    // Returns false when there is no partner, the partner has no partnerId, or whoami is null.
    return partner != null && (partner.partnerId?.let {
      authService.whoami?.matchesPartnerId(
        it
      )
    }
      // default value when the partner id or whoami is missing
      ?: false)
  }

  /* Validation status listeners */
  private fun onEmailChanged(isValid: Boolean) {
    updateAlert()
  }

  private fun onMobileChanged(isValid: Boolean) {
    updateAlert()
  }

  private fun onPhoneChanged(isValid: Boolean) {
    updateAlert()
  }

  /**
   * Loads the partner with [partnerId] and fills the form with its contact.
   */
  fun loadPartner(partnerId: String) {
    // take(1) uses only the first partner list. An exception thrown by findPartnerById inside map
    // reaches onPartnerLoadError instead of the success handler.
    this.disposables.add(
      RxUtils.observeOnMainThread(
        partnerRepository.partners.subscribeOn(io.reactivex.schedulers.Schedulers.io())
      )
        .take(1)
        .map { partners ->
          findPartnerById(
            partnerId,
            partners
          )
        }
        .subscribe(
          { partner ->
            this.onPartnerLoaded(
              partner
            )
          },
          { throwable -> this.onPartnerLoadError(throwable) })
    )
  }

  /**
   * single throws when no partner matches or when more than one does, so an unknown or duplicated
   * id ends in the error alert.
   */
  private fun findPartnerById(profileId: String, partners: List<PartnerView>): PartnerView {
    return partners.single { partner: PartnerView -> partner.partnerId == profileId }
  }

  /**
   * The fields are filled before showUpdateSuccess disables them, so the read-only form still
   * shows the current contact.
   */
  private fun onPartnerLoaded(partner: PartnerView) {
    applyPartner(partner)
    if (!partner.hasUpdateContactLink) {
      showUpdateSuccess()
    }
  }

  private fun onPartnerLoadError(t: Throwable) {
    handleError(t)
  }

  /**
   * The model's contact is overwritten even when the partner has none, which drops any contact
   * from an earlier partner; the fields then keep their previous text.
   */
  private fun applyPartner(partner: PartnerView) {
    contactChangeModel.partner = partner
    loadedPartner.value = partner
    val contact = partner.kontakt
    contactChangeModel.contact = contact
    if (contact != null) {
      fillFields(contact)
    }
  }

  /**
   * The yellow notice is marked by updateNotified, which stops updateAlert from hiding it when
   * field validity changes later.
   */
  private fun showUpdateSuccess() {
    // to disable the fields
    listOf(emailField.enabled, mobileField.enabled, phoneField.enabled)
      .forEach { field: MutableLiveData<Boolean> ->
        field.value = false
      }

    val string = context.getString(R.string.contact_on_update)
    val okString = context.getString(R.string.general_wichtige_information)
    alertBar.value = AlertBar.AlertState.Alert(
      string, 0, R.color.signalYellow, R.color.black, okString
    )
    updateNotified = true
    editable = false
  }

  private fun showAlert(msg: String) {
    alertBar.value = AlertBar.AlertState.Alert(msg)
  }

  private fun showNoMutationAlert() {
    val string = context.getString(R.string.general_form_no_mutation)
    alertBar.value = AlertBar.AlertState.Alert(
      string, 0, R.color.signalRed, R.color.white
    )
  }

  private fun emitSaveSuccess() {
    saveEvent.clearValue()
  }

  private fun emitValidationError() {
    validationEvent.clearValue()
  }

  /**
   * All three results are collected before all() runs, so every field is validated and shows its
   * state even when an earlier one already failed.
   */
  private fun fieldsValid(): Boolean {
    val validationResults: MutableList<ValidationResult> = mutableListOf()

    validationResults.add(emailField.validate())
    validationResults.add(mobileField.validate())
    validationResults.add(phoneField.validate())

    return validationResults.all { obj: ValidationResult -> obj.isValid }
  }

  private fun createEmailField(
    labelResId: Int,
    required: Boolean,
    hintResId: Int? = null
  ): TextFormField {
    val validator = EmailValidator(context, required)
    val hint = hintResId?.let { StringResourceLabel(it) }
    return TextFormField(
      MutableLiveData(StringResourceLabel(labelResId)),
      validator,
      null,
      hint
    )
  }

  private fun createPhoneField(
    labelResId: Int,
    required: Boolean,
    hintResId: Int? = null
  ): TextFormField {
    val validator = PhoneValidator(context, required)
    val hint = hintResId?.let { StringResourceLabel(it) }
    return TextFormField(
      MutableLiveData(StringResourceLabel(labelResId)),
      validator,
      PhoneNumberFormatter(),
      hint
    )
  }

  /**
   * An alert is hidden only while no update notice is shown; a Hidden state or any other state is
   * left as it is.
   */
  private fun updateAlert() {
    if (alertBar.value is AlertBar.AlertState.Alert && !updateNotified) {
      alertBar.setValue(AlertBar.AlertState.Hidden)
    }
  }

  /**
   * The sources added in init are removed before the base class cleanup runs.
   */
  override fun onCleared() {
    alertBar.removeSource(emailField.validity)
    alertBar.removeSource(mobileField.validity)
    alertBar.removeSource(phoneField.validity)
    super.onCleared()
  }

  fun submit() {
    // Invalid fields emit validationEvent. Otherwise a request is built only when hasChanges is
    // true, and if not the no-mutation alert is shown.
    if (!fieldsValid()) {
      AppLog.info("Found validation errors")
      emitValidationError()
    } else {
      if (hasChanges()) {
        val contactChange = buildContactChange()
        contactChangeModel.contactChangeRequest = contactChange
        emitSaveSuccess()
      } else {
        showNoMutationAlert()
      }
    }
  }

  /**
   * The || operator stops at the first field that reports changes; it only decides whether a
   * request is built.
   */
  private fun hasChanges(): Boolean {
    return emailField.hasChanges() || mobileField.hasChanges() || phoneField.hasChanges()
  }

  /**
   * The landline field maps to telf_prim and the mobile field to telf_sek, and the DTO receives
   * them as email, mobile, landline. Values are trimmed; a null field value stays null.
   */
  private fun buildContactChange(): ContactChangeWrapper {
    val email = emailField.value.value?.trim()
    val telf_prim = phoneField.value.value?.trim()
    val telf_sek = mobileField.value.value?.trim()
    val dto =
      ContactChangeDto(
        email,
        telf_sek,
        telf_prim
      )

    AppLog.info("Created contact change: $dto")

    return ContactChangeWrapper(dto)
  }

  /**
   * The error is mapped to a user message for the alert bar and logged with its throwable.
   */
  private fun handleError(t: Throwable) {
    val appError = errorHandler.toAppError(t)
    showAlert(appError.message)
    AppLog.error(t, null)
  }

  fun emitDismiss() {
    dismissEvent.clearValue()
  }
}
