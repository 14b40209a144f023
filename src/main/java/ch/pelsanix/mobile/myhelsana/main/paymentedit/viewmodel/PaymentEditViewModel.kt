/*
 * Drives a form for editing the debit account of a payment: it loads one partner and its payer,
 * lets the user either take over the payer's bank details or enter an IBAN, bank address and
 * account holder, and then stores the result in the shared InkassoEditChangeModel. loadPartner
 * combines the partner and payer streams, which fills partner, paymentData and payerLoaded and
 * then builds the account-holder options. The payerOption checkbox, routed through payerLoaded,
 * either copies the payer's bank data and locks the fields or clears them again. The IBAN field is
 * an InformationLookupField with this view model as delegate, so lookup results and text changes
 * come back through the FormFieldListener callbacks. submit validates all eight text fields before
 * it builds and saves a DebitAuthorization.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentAddressDto
import ch.pelsanix.mobile.myhelsana.data.debitauthorization.DebitAuthorizationDto
import ch.pelsanix.mobile.myhelsana.data.debitauthorization.DebitBankDetailsDto
import ch.pelsanix.mobile.myhelsana.data.debitauthorization.DebitPartnerDto
import ch.pelsanix.mobile.myhelsana.data.debitauthorization.DebitZahlerDto
import ch.pelsanix.mobile.myhelsana.data.partner.AccountHolderDto
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType
import ch.pelsanix.mobile.myhelsana.domain.repository.information.InformationRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.unwrap
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextLabel
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.CheckableFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormFieldListener
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.InformationLookupField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.TrimmingFormatter
import ch.pelsanix.myPelsanix.R
import debit.DebitAuthorization
import app.information.BankDataWrapper
import app.loadingstate.LoadingState
import app.log.AppLog
import app.partner.PartnerView
import app.payer.BankDetailsView
import app.payer.PayerView
import app.validation.IbanValidator
import app.validation.NullValueValidator
import app.validation.TextFieldValidator
import app.validation.ValidationResult
import wizard.WizardStep

class PaymentEditViewModel(
    private val partnerRepository: PartnerRepository,
    private val vertragRepository: ContractRepository,
    private val informationRepository: InformationRepository,
    private val errorHandler: AppErrorMapper,
    private val context: Application,
    private val inkassoEditChangeModel: InkassoEditChangeModel
) : DisposableViewModel(), FormFieldListener {

    /**
     * Set to Hidden once partner and payer are applied and to Error from handleError.
     */
    private val uiState = MutableLiveData<LoadingState>()
    val alertBar = MutableLiveData<AlertBar.AlertState>()
    /**
     * Both events are fired by submit, through notifyValidationFailed or notifySaved.
     */
    val validationErrorEvent = SingleEventLiveData<Void>()
    val saveSuccessEvent = SingleEventLiveData<Void>()

    /**
     * Starts false and turns true only when setPayer finds bank details on the exkasso payer; it
     * also forwards the checkbox to onPayerChanged, and a MediatorLiveData source only runs while
     * the mediator has an active observer.
     */
    val payerLoaded = MediatorLiveData<Boolean>()
    /**
     * True while the "other" account-holder option is selected, which also makes both name fields
     * required.
     */
    val accountHolderRequired = MediatorLiveData<Boolean>()

    val payerOption = CheckableFormField(label = MutableLiveData(
        StringResourceLabel(R.string.payment_auszahlungskonto_uebernehmen)))

    /**
     * The IBAN is required, and its validator and lookup are set up in createIbanField.
     */
    val ibanField = createIbanField(R.string.payment_iban, true)
    /**
     * The last argument is the maximum length passed to TextFieldValidator, so for example a bank
     * name of up to 80 characters passes.
     */
    val bankNameField = createTextField(R.string.payment_finanzinstitut, true, 80)
    val zipField = createTextField(R.string.address_plz, true, 6)
    val cityField = createTextField(R.string.address_ort, true, 60)
    /**
     * Street and house number are optional and only limited in length.
     */
    val streetField = createTextField(R.string.address_strasse, false, 40)
    val houseNumberField = createTextField(R.string.adress_nummer, false, 8)
    /**
     * Both name fields start optional, and the account-holder option handlers switch their
     * validators to required.
     */
    val firstNameField = createTextField(R.string.personal_data_vorname, false, 60)
    val lastNameField = createTextField(R.string.personal_data_name, false, 60)
    /**
     * Starts with no options, and initPayerOptions replaces them with exactly two after loading.
     */
    val accountHolderOptions = AccountOwnerFormFactory().createAccountOwnerField(
        context,
        emptyList(),
        NullValueValidator(context))

    /**
     * Assigned in setPartner, so buildAuthorization and initPayerOptions must not run before
     * loadPartner has delivered a partner, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var partner: PartnerView
    /**
     * Comes from the payer or from an IBAN lookup, and a null value is saved as BankType.UNKNOWN.
     */
    private var bankType: BankType? = null
    /**
     * Holds the payer's bank details when setPayer found some; when null, prefillFromPayer sets
     * every bank field to null.
     */
    private var paymentData: BankDetailsView? = null

    init {
        payerLoaded.value = false
        payerLoaded.addSource(payerOption.checkedLiveData) { onPayerChanged(it) }
        accountHolderRequired.value = false
    }

    private fun handleError(throwable: Throwable) {
        val error = errorHandler.toAppError(throwable)
        showAlert(error.message)
        uiState.postValue(LoadingState.Error(error))
    }

    private fun applyPartnerAndPayer(partner: PartnerView, payer: PayerView) {
        setPartner(partner)
        setPayer(payer)
    }

    /**
     * When the edit model says the payer account was taken over, the checkbox is checked again so
     * onPayerChanged refills from the payer; otherwise the stored authorization is copied field by
     * field, and null parts are skipped so they leave the current values.
     */
    private fun prefillFromEditModel() {
        if (inkassoEditChangeModel.isChanged) {
            payerOption.checkedLiveData.postValue(true)
        } else {
            val authorization = inkassoEditChangeModel.account
            authorization?.zahler?.run {
                bankDetails?.run {
                    rawIban?.let { ibanField.value.postValue(it) }
                    bankName?.let { bankNameField.value.postValue(it) }
                    address.run {
                        zip?.let { zipField.value.postValue(it) }
                        city?.let { cityField.value.postValue(it) }
                        street?.let { streetField.value.postValue(it) }
                        streetNumber?.let { houseNumberField.value.postValue(it) }
                    }
                }
            }
        }
    }

    /**
     * Clears the bank name and address but not the IBAN, so typing in the IBAN field is kept while
     * the looked-up data is discarded.
     */
    private fun resetBankFields() {
        bankNameField.value.postValue(null)
        zipField.value.postValue(null)
        cityField.value.postValue(null)
        streetField.value.postValue(null)
        houseNumberField.value.postValue(null)
        ibanField.enabled.postValue(true)
        setBankFieldsEditable(true)
    }

    /**
     * Records the choice in the edit model, so prefillFromEditModel can restore it on the next
     * load.
     */
    private fun onPayerChanged(checked: Boolean) {
        if (checked) {
            prefillFromPayer()
            inkassoEditChangeModel.isChanged = true
        } else {
            ibanField.value.postValue("")
            resetBankFields()
            inkassoEditChangeModel.isChanged = false
        }
    }

    /**
     * Each form value is trimmed, and an empty field stays null except for the account-holder
     * names, which fall back to an empty string; for example, a last name field of null and a
     * first name of " Anna " give AccountHolderDto("", "Anna").
     */
    private fun buildAuthorization(): DebitAuthorization {
        return DebitAuthorization(
            DebitAuthorizationDto(
                DebitPartnerDto(
                    partner.partnerNr,
                    partner.vorname,
                    partner.name,
                    partner.correspondenceLanguage,
                    PaymentAddressDto(
                        partner.adresse?.ort,
                        partner.adresse?.strasse,
                        partner.adresse?.hausnummer,
                        partner.adresse?.plz
                    )
                ),
                DebitZahlerDto(
                    inkassoEditChangeModel.targetPayment,
                    DebitBankDetailsDto(
                        ibanField.value.value?.trim(),
                        bankNameField.value.value?.trim(),
                        bankType ?: BankType.UNKNOWN,
                        PaymentAddressDto(
                            cityField.value.value?.trim(),
                            streetField.value.value?.trim(),
                            houseNumberField.value.value?.trim(),
                            zipField.value.value?.trim()
                        ),
                        AccountHolderDto(
                            lastNameField.value.value?.trim() ?: "",
                            firstNameField.value.value?.trim() ?: ""
                        )
                    )
                )
            )
        )
    }

    /**
     * Uses the payer's formatted IBAN and bank address, then disables the IBAN and all bank fields
     * so the copied account cannot be edited.
     */
    private fun prefillFromPayer() {
        val data = paymentData
        bankType = data?.bankType
        ibanField.setText(data?.formattedIban)
        bankNameField.setText(data?.bankName)
        val address = paymentData?.bank
        zipField.setText(address?.plz)
        cityField.setText(address?.ort)
        streetField.setText(address?.strasse)
        houseNumberField.setText(address?.hausnummer)

        ibanField.enabled.postValue(false)
        setBankFieldsEditable(false)
    }

    /**
     * The address fields are assigned synchronously, so validateAddressFields right after sees the
     * looked-up values; the bank name is only posted.
     */
    override fun onInformationLoaded(bankData: BankDataWrapper) {
        bankNameField.value.postValue(bankData.financialInstitution)
        zipField.value.value = bankData.address?.plz
        cityField.value.value = bankData.address?.ort
        streetField.value.value = bankData.address?.strasse
        houseNumberField.value.value = bankData.address?.hausnummer
        bankType = bankData.bankType
        setBankFieldsEditable(false)
        validateAddressFields()
    }

    private fun setBankFieldsEditable(editable: Boolean) {
        bankNameField.enabled.postValue(editable)
        zipField.enabled.postValue(editable)
        cityField.enabled.postValue(editable)
        streetField.enabled.postValue(editable)
        houseNumberField.enabled.postValue(editable)
    }

    /**
     * Any text change that leaves the IBAN invalid unlocks the bank fields, while a valid IBAN
     * leaves them as they are.
     */
    override fun onTextChanged(text: CharSequence?) {
        // An invalid IBAN discards the looked-up bank data and allows manual entry
        if (!ibanField.validate().isValid) {
            resetBankFields()
            setBankFieldsEditable(true)
        }
    }

    /**
     * Detaches the checkbox from payerLoaded before the base class disposes its subscriptions.
     */
    override fun onCleared() {
        payerLoaded.removeSource(payerOption.checkedLiveData)
        super.onCleared()
    }

    /**
     * A forced refresh first clears all subscriptions and then uses the observing repository
     * streams instead of the cached ones.
     */
    fun loadPartner(partnerId: String, forceRefresh: Boolean = false) {
        if (forceRefresh) {
            disposables.clear()
        }

        val partnerObs =
            if (forceRefresh) {
                partnerRepository.observePartners()
            } else {
                partnerRepository.partners
            }

        val payerObs =
            if (forceRefresh) {
                vertragRepository.observePayers()
            } else {
                vertragRepository.observePayer()
            }

        // combineLatest re-runs the combiner and the success handler each time either stream
        // emits, and the combiner runs off the main thread, which is why the setters use
        // postValue.
        disposables.add(
            io.reactivex.Observable.combineLatest(
                partnerObs.unwrap(),
                payerObs.unwrap(),
                // Combines the partner with the given id and the payer
                { partner: List<PartnerView>, payer: PayerView ->
                    applyPartnerAndPayer(partner.single {
                        // single throws when no partner or more than one partner has this id, and
                        // that error reaches handleError.
                        it.partnerId == partnerId
                    }, payer)
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        initPayerOptions()
                        uiState.postValue(LoadingState.Hidden)
                        AppLog.info("loaded")
                    },
                    this::handleError
                )
        )
    }

    /**
     * Only acts when its option became selected, because both option sources fire on every change;
     * selecting "other" gives true here and false to the partner option, whose handler then does
     * nothing.
     */
    private fun enableAccountHolderValidation(payerSelected: Boolean) {
        if (payerSelected) {
            accountHolderRequired.postValue(true)
            (lastNameField.validator as TextFieldValidator).required = true
            (firstNameField.validator as TextFieldValidator).required = true
        }
    }

    private fun disableAccountHolderValidation(payerSelected: Boolean) {
        if (payerSelected) {
            accountHolderRequired.postValue(false)
            (lastNameField.validator as TextFieldValidator).required = false
            (firstNameField.validator as TextFieldValidator).required = false
        }
    }


    /**
     * Option 0 stands for the partner by full name and option 1 for another account holder.
     */
    private fun initPayerOptions() {
        val models = listOf(
            WizardStep("partner",
                TextLabel(partner.fullName)),
            WizardStep("other",
                StringResourceLabel(R.string.payment_kontoinhaber_other)))
        accountHolderOptions.models = models.map {
            RadioButtonFormField(it, label = MutableLiveData(it.label))
        }

        // The partner is the default holder unless a stored account holder follows below.
        accountHolderOptions.models[0].selected.postValue(true)

        accountHolderRequired.addSource(accountHolderOptions.models[0].selected) {
            disableAccountHolderValidation(it)
        }

        accountHolderRequired.addSource(accountHolderOptions.models[1].selected) {
            enableAccountHolderValidation(it)
        }

        // A saved account holder refills the name fields that are not null and selects the "other"
        // option.
        inkassoEditChangeModel.account?.zahler?.bankDetails?.accountHolder?.apply {
            if (firstName != null) {
                firstNameField.value.postValue(firstName)
            }
            if (lastName != null) {
                lastNameField.value.postValue(lastName)
            }
            accountHolderOptions.models[1].selected.postValue(true)
        }
    }

    private fun setPartner(it: PartnerView) {
        this@PaymentEditViewModel.partner = it
        prefillFromEditModel()
    }

    /**
     * Without an exkasso payer or without bank details, paymentData stays as it was and
     * payerLoaded remains false.
     */
    private fun setPayer(it: PayerView) {
        it.exkassoPayer?.run {
            bankDetails?.let {
                paymentData = it
                payerLoaded.postValue(true)
            }
        }
    }

    private fun validateAddressFields() {
        zipField.validate()
        cityField.validate()
        streetField.validate()
        houseNumberField.validate()
    }

    /**
     * Every field is validated before the results are combined, so each invalid field gets its own
     * error instead of stopping at the first.
     */
    private fun allFieldsValid(): Boolean {
        val results = mutableListOf<ValidationResult>()
        results.add(ibanField.validate())
        results.add(bankNameField.validate())
        results.add(zipField.validate())
        results.add(cityField.validate())
        results.add(streetField.validate())
        results.add(houseNumberField.validate())
        results.add(firstNameField.validate())
        results.add(lastNameField.validate())

        return results.all { it.isValid }
    }

    private fun notifySaved() {
        saveSuccessEvent.clearValue()
    }

    private fun notifyValidationFailed() {
        validationErrorEvent.clearValue()
    }

    /**
     * The lookup field calls back into this view model through delegate, and TrimmingFormatter is
     * applied to the IBAN input.
     */
    private fun createIbanField(
        @StringRes labelRes: Int,
        required: Boolean,
        @StringRes infoRes: Int? = null
    ): TextFormField =
        InformationLookupField(
            label = MutableLiveData(StringResourceLabel(labelRes)),
            validator = IbanValidator(context, required, true),
            formatter = TrimmingFormatter(),
            info = infoRes?.let { StringResourceLabel(it) },
            informationRepository = informationRepository,
            delegate = this
        )

    private fun createTextField(
        @StringRes labelRes: Int,
        required: Boolean,
        maxLength: Int,
        @StringRes infoRes: Int? = null
    ) = TextFormField(
        label = MutableLiveData(StringResourceLabel(labelRes)),
        validator = TextFieldValidator(context, required, maxLength),
        formatter = null,
        info = infoRes?.let { StringResourceLabel(it) }
    )


    companion object {
    }

    /**
     * Only a form whose eight fields all pass is turned into an authorization and written to the
     * edit model, and nothing is saved on failure.
     */
    fun submit() {
        if (!allFieldsValid()) {
            AppLog.info("Found validation errors")
            notifyValidationFailed()
        } else {
            val authorization = buildAuthorization()
            inkassoEditChangeModel.account = authorization
            notifySaved()
        }
    }

    private fun showAlert(message: String) {
        alertBar.postValue(AlertBar.AlertState.Alert(message))
    }

}
