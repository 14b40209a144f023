/*
 * Backs a screen for editing the payout bank account: it loads a partner and payer, fills the
 * IBAN, bank and address fields, and builds a change object on save. loadPartner combines partner
 * and payer streams, and each combined emission stores both in the shared PaymentEditState, fills
 * the fields and then, through onLoaded, rebuilds the two account-holder options. The IBAN field
 * is an InformationLookupField with this view model as its listener, so lookup results arrive in
 * onInformationLoaded and edits in onTextChanged. Field changes hide a visible alert unless the
 * update notice is showing, and onSaveClicked validates, compares and writes the result into
 * PaymentEditState.selectedDetails.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import android.app.Application

import androidx.annotation.StringRes
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.validation.NullValueValidator
import app.validation.IbanValidator
import app.validation.RequiredValidator
import app.validation.TextFieldValidator

import ch.pelsanix.mobile.myhelsana.data.auftrag.ExkassoChangeDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.ExkassoDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentAddressDto
import ch.pelsanix.mobile.myhelsana.data.partner.AccountHolderDto
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType
import ch.pelsanix.mobile.myhelsana.domain.repository.information.InformationRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppError
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.observeOnMainThread
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextLabel
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.CheckableFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.InformationLookupField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.TrimmingFormatter
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormFieldListener
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData

import app.order.ExkassoChangeWrapper
import app.information.BankDataWrapper
import app.log.AppLog
import app.loadingstate.LoadingState
import app.partner.PartnerView
import app.payer.AccountHolderView
import app.payer.IbanUtils
import app.payer.PayerView

import ch.pelsanix.myPelsanix.R

import io.reactivex.Observable

/**
 * exkassoChangeModel is state shared with other code: selectedOption, selectedBank and
 * selectedDetails are written here, and a null selectedOption is what makes a load show the
 * loading state.
 */
class PaymentEditViewModel3(
    private val partnerRepository: PartnerRepository,
    private val vertragRepository: ContractRepository,
    private val informationRepository: InformationRepository,
    private val errorHandler: AppErrorMapper,
    private val context: Application,
    private val exkassoChangeModel: PaymentEditState
) : DisposableViewModel(), FormFieldListener {
    private val isLoading = MutableLiveData(false)
    /**
     * Holds the alert to display and also mediates the field validity sources; those sources never
     * set a value themselves, they only let hideStaleAlert clear one.
     */
    val alerts: MediatorLiveData<AlertBar.AlertState> = MediatorLiveData()
    val viewState = MutableLiveData<LoadingState>()
    val saveEvent = SingleEventLiveData<Void>()
    val validationErrorEvent = SingleEventLiveData<Void>()
    /**
     * Only ever set to false here, by resetDismissEvent after an error or the update notice.
     */
    val saveEnabled = SingleEventLiveData<Boolean>()
    /**
     * Street and house number are the only optional text inputs; each max becomes the maxLength of
     * its TextFieldValidator, so a seven-character zip fails against max 6.
     */
    val ibanField = createIbanField(R.string.payment_iban, required = true)
    val bankNameField = createTextField(R.string.payment_finanzinstitut, required = true, max = 80)
    val zipField = createTextField(R.string.address_plz, required = true, max = 6)
    val cityField = createTextField(R.string.address_ort, required = true, max = 60)
    val streetField = createTextField(R.string.address_strasse, required = false, max = 40)
    val houseNumberField = createTextField(R.string.adress_nummer, required = false, max = 8)
    /**
     * Starts with no options; initAccountHolderOptions replaces the models after every load.
     */
    val accountHolderField =
        PaymentAccountHolderFactory().createAccountHolderField(context, emptyList(), NullValueValidator(context))
    val firstNameField = createTextField(R.string.personal_data_vorname, required = true, max = 60)
    val lastNameField = createTextField(R.string.personal_data_nachname, required = true, max = 60)
    /**
     * True when the chosen holder is not the loaded partner; it decides whether the first and last
     * name fields are validated and counted as changes.
     */
    val isOtherAccountHolder = MutableLiveData<Boolean>()
    val abroadFeesField = createAbroadFeesField(R.string.payment_auszahlungskonto_ausland_fees_text)
    /**
     * Set by onTextChanged: true for any IBAN text that IbanUtils does not treat as Swiss,
     * including null text, which makes the abroad-fees checkbox validated and counted as a change.
     */
    val ibanInvalid = MutableLiveData<Boolean>()

    /**
     * Becomes true once the update notice is shown; from then on hideStaleAlert leaves alerts
     * untouched, so edits cannot dismiss that notice.
     */
    private var updateNotified = false

    /**
     * Any validity change of the six bank and address fields hides a stale alert; the name fields
     * and the fees checkbox are not registered.
     */
    init {
        alerts.addSource(ibanField.validity) { onValueChanged() }
        alerts.addSource(bankNameField.validity) { onValueChanged() }
        alerts.addSource(zipField.validity) { onValueChanged() }
        alerts.addSource(cityField.validity) { onValueChanged() }
        alerts.addSource(streetField.validity) { onValueChanged() }
        alerts.addSource(houseNumberField.validity) { onValueChanged() }
        accountHolderField.addListener { onAccountHolderChanged(it.item) }
    }

    /**
     * Maps the throwable to an AppError, shows it as the error view state, turns saving off and
     * logs the original throwable.
     */
    private fun onError(t: Throwable) {
        val error = errorHandler.toAppError(t)
        postErrorState(error)
        resetDismissEvent()
        AppLog.error(t, null)
    }

    /**
     * Example: with a loaded partner whose id is P1, choosing the partner option (accountId P1)
     * gives false and choosing the custom option (accountId null) gives true. With no stored
     * partner both ids are null, so the custom option counts as the main holder.
     */
    private fun onAccountHolderChanged(item: AccountHolderView) {
        val modelPartner = exkassoChangeModel.selectedOption
        val isMainAccountHolder = modelPartner?.partnerId == item.accountId
        isOtherAccountHolder.value = !isMainAccountHolder
        if (!isMainAccountHolder) {
            hideStaleAlert()
        }
        AppLog.log("account holder selected: ${item.accountId}")
    }

    private fun hideStaleAlert() {
        // Only a visible Alert is hidden, and only before the update notice has been shown.
        if (alerts.value is AlertBar.AlertState.Alert && !updateNotified) {
            alerts.value = AlertBar.AlertState.Hidden
        }
    }

    private fun onValueChanged() {
        hideStaleAlert()
    }

    /**
     * ensurePayerPresent runs first so the loading state appears only when no partner is stored
     * yet. With force, all earlier subscriptions, including previous loads, are dropped and the
     * observePartners and observePayers sources are used instead of the partners property and
     * observePayer.
     */
    fun loadPartner(partnerId: String, force: Boolean = false) {
        ensurePayerPresent()
        if (force) {
            disposables.clear()
        }
        val partnerSource = if (force) {
            partnerRepository.observePartners()
        } else {
            partnerRepository.partners
        }
        val payerSource = if (force) {
            vertragRepository.observePayers()
        } else {
            vertragRepository.observePayer()
        }
        // combineLatest emits once both sources have emitted and again on each later emission of
        // either, so every emission refills the fields and overwrites what the user typed.
        disposables.add(
            Observable.combineLatest(
                partnerSource.observeOnMainThread(),
                payerSource.observeOnMainThread()
            ) { partners, payer ->
                combinePartnerAndPayer(partnerId, partners, payer)
            }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::onLoaded, ::onError)
        )
    }

    private fun combinePartnerAndPayer(
        partnerId: String,
        partners: List<PartnerView>,
        payer: PayerView
    ) {
        // single throws when no partner or more than one partner has this id; an exception thrown
        // in the combiner reaches onError and shows the error state.
        val partner = partners.single { it.partnerId == partnerId }
        loadAddresses(partner, payer)
    }

    private fun loadAddresses(partner: PartnerView, payer: PayerView) {
        storePartner(partner)
        fillFormFields(payer)
    }

    /**
     * Locks every input of the form, shows a yellow alert with a heading, marks updateNotified and
     * disables saving.
     */
    private fun showOnUpdateAlert() {
        ibanField.enabled.value = false
        setAddressFieldsEnabled(false)
        accountHolderField.enabledState.value = false
        firstNameField.enabled.value = false
        lastNameField.enabled.value = false
        abroadFeesField.enabledLiveData.value = false
        alerts.value = AlertBar.AlertState.Alert(
            context.getString(R.string.exkasso_on_update),
            0,
            R.color.signalYellow,
            R.color.black,
            context.getString(R.string.general_wichtige_information)
        )
        updateNotified = true
        resetDismissEvent()
    }

    /**
     * The value is Unit because the combiner returns nothing; this runs after fillFormFields, so
     * the options are built from the partner stored on the same emission.
     */
    private fun onLoaded(unit: Unit) {
        initAccountHolderOptions()
        viewState.value = LoadingState.Hidden
        AppLog.log("loaded")
    }

    /**
     * Builds two radio options: the stored partner with its id, first and last name, and a custom
     * option with a null id and null names. The partner option is selected again on every load,
     * which replaces an earlier choice of the other holder.
     */
    private fun initAccountHolderOptions() {
        val partner = exkassoChangeModel.selectedOption
        val partnerId = partner?.partnerId
        val firstname = partner?.vorname
        val lastname = partner?.name
        val fullName = AccountHolderDto(lastname, firstname)
        val appPartnerOption = AccountHolderView(partnerId, fullName)
        val partnerName = appPartnerOption.fullName
        val appPartnerLabel = MutableLiveData<LocalizedText>(TextLabel(partnerName))
        val appPartnerField = RadioButtonFormField(appPartnerOption, label = appPartnerLabel)

        val nullNames = AccountHolderDto(null, null)
        val appCustomOption = AccountHolderView(null, nullNames)
        val customPartnerName = context.getString(R.string.payment_kontoinhaber_other)
        val customPartnerLabel = MutableLiveData<LocalizedText>(TextLabel(customPartnerName))
        val appCustomField = RadioButtonFormField(appCustomOption, label = customPartnerLabel)
        accountHolderField.models = (
            listOf(
                appPartnerField,
                appCustomField
            )
        )
        accountHolderField.select(appPartnerField)
    }

    /**
     * Leaves the current view state alone when a partner is already stored, so earlier content
     * stays visible until onLoaded.
     */
    private fun ensurePayerPresent() {
        val partner = exkassoChangeModel.selectedOption
        if (partner == null) {
            viewState.value = LoadingState.Loading
        }
    }

    private fun storePartner(partner: PartnerView) {
        exkassoChangeModel.selectedOption = partner
    }

    /**
     * Missing bank details leave every field with null text; a payer without the reminder link
     * flag locks the whole form through showOnUpdateAlert.
     */
    private fun fillFormFields(payer: PayerView) {
        exkassoChangeModel.selectedBank = payer
        val exkassoPayer = payer.exkassoPayer
        val bankData = exkassoPayer?.bankDetails
        ibanField.setText(bankData?.formattedIban)
        bankNameField.setText(bankData?.bankName)
        val address = bankData?.bank
        zipField.setText(address?.plz)
        cityField.setText(address?.ort)
        streetField.setText(address?.strasse)
        houseNumberField.setText(address?.hausnummer)
        val flagNotSet = !payer.hasReminderLinkFlag()
        if (flagNotSet) {
            showOnUpdateAlert()
        }
    }

    private fun postErrorState(appError: AppError) {
        viewState.value = LoadingState.Error(appError)
    }

    /**
     * Revalidates the four address fields only; the bank name is not checked here.
     */
    private fun validateAddressFields() {
        zipField.validate()
        cityField.validate()
        streetField.validate()
        houseNumberField.validate()
    }

    private fun setAddressFieldsEnabled(isEnabled: Boolean) {
        bankNameField.enabled.value = isEnabled
        zipField.enabled.value = isEnabled
        cityField.enabled.value = isEnabled
        streetField.enabled.value = isEnabled
        houseNumberField.enabled.value = isEnabled
    }

    /**
     * Runs on the main thread; the values are set before the address fields are validated.
     * Bank data from the lookup locks the bank fields so they match the IBAN.
     */
    override fun onInformationLoaded(bankData: BankDataWrapper) {
        bankNameField.value.value = bankData.financialInstitution
        zipField.value.value = bankData.address?.plz
        cityField.value.value = bankData.address?.ort
        streetField.value.value = bankData.address?.strasse
        houseNumberField.value.value = bankData.address?.hausnummer
        setAddressFieldsEnabled(false)
        validateAddressFields()
    }

    // An invalid IBAN unlocks the bank fields again; a non-domestic IBAN requires the fees confirmation.
    override fun onTextChanged(sequence: CharSequence?) {
        if (!ibanField.validate().isValid) {
            // Empties the bank name and address values so lookup data for an earlier IBAN does not
            // stay next to an invalid one.
            clearFieldErrors()
            setAddressFieldsEnabled(true)
        }
        if (sequence != null && IbanUtils(sequence.toString()).isSwiss()) {
            ibanInvalid.value = false
        } else {
            ibanInvalid.value = true
        }
    }

    private fun resetDismissEvent() {
        saveEnabled.value = false
    }

    /**
     * The validity sources and account-holder listeners are detached before super.onCleared so no
     * callback reaches a cleared view model.
     */
    override fun onCleared() {
        disposables.clear()

        alerts.removeSource(ibanField.validity)
        alerts.removeSource(bankNameField.validity)
        alerts.removeSource(zipField.validity)
        alerts.removeSource(cityField.validity)
        alerts.removeSource(streetField.validity)
        alerts.removeSource(houseNumberField.validity)
        accountHolderField.clearListeners()

        super.onCleared()
    }

    /**
     * The change check runs before validation. Invalid input raises the validation event; valid
     * and changed input stores the built change in selectedDetails and then raises the save event;
     * valid but unchanged input shows the no-change alert.
     */
    fun onSaveClicked() {
        val isFormChanged = isFormChanged()
        val fieldsValid = validateFields()
        if (!fieldsValid) {
            AppLog.log("Found validation errors")
            emitValidationError()
        } else if (isFormChanged) {
            val mutation = buildExkassoChange()
            exkassoChangeModel.selectedDetails = mutation
            emitSaveEvent()
        } else {
            showNoMutationAlert()
        }
    }

    /**
     * A red alert without a heading; the next validity change hides it again unless the update
     * notice has been shown.
     */
    private fun showNoMutationAlert() {
        alerts.value = AlertBar.AlertState.Alert(
            context.getString(R.string.general_form_no_mutation),
            0,
            R.color.signalRed,
            R.color.white
        )
    }

    private fun emitSaveEvent() {
        saveEvent.clearValue()
    }

    private fun emitValidationError() {
        validationErrorEvent.clearValue()
    }

    private fun createAbroadFeesField(
        @StringRes label: Int
    ): CheckableFormField {
        val validator = RequiredValidator(context, required = true)
        return CheckableFormField(
            label = MutableLiveData(StringResourceLabel(label)),
            validator = validator
        )
    }

    // Only the fields currently shown count towards a change of the form.
    private fun isFormChanged(): Boolean {
        // Example: with only the house number edited this is true, while an edited first name with
        // the partner option selected still gives false.
        var changed = ibanField.hasChanges() || bankNameField.hasChanges() || zipField.hasChanges() ||
            cityField.hasChanges() || streetField.hasChanges() || houseNumberField.hasChanges()
        if (isOtherAccountHolder.value == true) {
            changed = changed || firstNameField.hasChanges() || lastNameField.hasChanges()
        }
        return if (ibanInvalid.value == true) changed || abroadFeesField.hasChanges() else changed
    }

    private fun validateFields(): Boolean {
        val isIbanValid = ibanField.validate()
        val isBankNameValid = bankNameField.validate()
        val isZipValid = zipField.validate()
        val isCityValid = cityField.validate()
        val isStreetValid = streetField.validate()
        val isHouseNumberValid = houseNumberField.validate()

        // Every validate call runs, with no short-circuit, so each field shows its own error at
        // once; skipped optional checks yield null and are dropped by listOfNotNull.
        val syncCheckConfirmationField = isOtherAccountHolder.value == true
        val isFirstNameValid = if(syncCheckConfirmationField)
        firstNameField.validate() else null
        val isLastNameValid = if(syncCheckConfirmationField)
        lastNameField.validate() else null

        val abroadFieldsCheckConfirmationField = ibanInvalid.value == true
        val abroadFeesValid = if(abroadFieldsCheckConfirmationField)  abroadFeesField.validate() else null

        val results = listOfNotNull(isIbanValid, isBankNameValid, isZipValid, isCityValid,
            isStreetValid, isHouseNumberValid, isFirstNameValid, isLastNameValid, abroadFeesValid)


        return results.isEmpty() || results.all { it.isValid }
    }

    /**
     * info is an optional hint resource; the field gets no formatter.
     */
    private fun createTextField(
        @StringRes label: Int,
        required: Boolean,
        max: Int,
        @StringRes info: Int? = null
    ): TextFormField {
        val validator = TextFieldValidator(
            context,
            required = required,
            maxLength = max
        )
        val hint = if (info != null) StringResourceLabel(info) else null
        return TextFormField(
            MutableLiveData(StringResourceLabel(label)),
            validator,
            null,
            hint
        )
    }

    /**
     * The IBAN input is trimmed by TrimmingFormatter and checked by IbanValidator, while the
     * lookup field uses informationRepository and reports back to this view model as its
     * FormFieldListener.
     */
    private fun createIbanField(
        @StringRes label: Int,
        required: Boolean,
        @StringRes info: Int? = null
    ): TextFormField {
        val validator = IbanValidator(
            context,
            required,
            false
        )
        val hint = if (info != null) StringResourceLabel(info) else null
        return InformationLookupField(
            MutableLiveData(StringResourceLabel(label)),
            validator,
            TrimmingFormatter(),
            hint,
            informationRepository,
            this
        )
    }

    /**
     * Sets values rather than error state, clearing the bank name and all address inputs.
     */
    private fun clearFieldErrors() {
        bankNameField.value.value = null
        zipField.value.value = null
        cityField.value.value = null
        streetField.value.value = null
        houseNumberField.value.value = null
    }

    private fun buildExkassoChange(): ExkassoChangeWrapper {
        // For another holder the typed names are written onto the selected option's item itself,
        // as empty strings when null, so they stay on that option afterwards.
        var accountHolder = accountHolderField.selectedModel?.item
        if (isOtherAccountHolder.value == true) {
            accountHolder?.firstName = firstNameField.value.value ?: ""
            accountHolder?.lastName = lastNameField.value.value ?: ""
        }
        val iban = ibanField.value.value
        val ibanUtils = iban?.let { IbanUtils(it) }
        val houseNumber = houseNumberField.value.value
        val street = streetField.value.value
        val zipCode = zipField.value.value
        val city = cityField.value.value
        val address = PaymentAddressDto(city, street, houseNumber, zipCode)
        val abroadFeesAccepted = abroadFeesField.checkedLiveData.value
        val abroadFees: Boolean = abroadFeesAccepted ?: false
        // Example: no IBAN text gives UNKNOWN, a PostFinance IBAN gives POST and any other IBAN
        // gives BANK.
        val type = ibanUtils?.let {
            if (ibanUtils.isPostFinance()) {
                BankType.POST
            } else BankType.BANK
        } ?: BankType.UNKNOWN
        val bankName = bankNameField.value.value
        val name = bankName ?: ""
        val holder = accountHolder
        // Null bank name, IBAN and holder name become empty strings, and an unset fees checkbox
        // becomes false, so the DTO never gets a null for these values.
        val formattedIban = ibanUtils?.format() ?: ""
        val accountHolderName = holder?.fullName ?: ""
        val payer = ExkassoDto(address, abroadFees, type, name, formattedIban, accountHolderName)
        val change = ExkassoChangeDto(payer)
        return ExkassoChangeWrapper(change)
    }
}
