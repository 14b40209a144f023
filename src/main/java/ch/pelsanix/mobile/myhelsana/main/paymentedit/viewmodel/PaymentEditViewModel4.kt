/*
 * Drives the payment-frequency change screen. loadPartner combines the partner and payer streams,
 * and selectPayer stores the matching partner and payer in the shared PaymentFrequencyChangeModel
 * and in LiveData. loadFrequencyOptions then fetches valid-from dates for every alternative
 * frequency. updateDateText reads those dates by the field's selected position, so the date list
 * and the field items must share the same filtered enum order. Work runs on the IO scheduler
 * without switching threads, so LiveData is set with postValue. save writes the chosen frequency
 * and date back into the change model.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import android.app.Application
import android.text.SpannableString
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.information.PaymentFrequencyDateWrapper
import app.loadingstate.LoadingState
import app.partner.PartnerView
import app.payer.PayerView
import app.validation.NullValueValidator
import app.validation.ValidationResult
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import ch.pelsanix.mobile.myhelsana.domain.repository.information.InformationRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppError
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter

class PaymentEditViewModel4(
    private val partnerRepository: PartnerRepository,
    private val vertragRepository: ContractRepository,
    private val informationRepository: InformationRepository,
    private val errorHandler: AppErrorMapper,
    private val context: Application,
    private val paymentFrequencyChangeModel: PaymentFrequencyChangeModel
) : DisposableViewModel() {

    // --- Private properties ---
    private var dates = emptyList<PaymentFrequencyDateWrapper>()

    private var needsUpdate = false
    /**
     * Set only to true, so once the update warning appears hideWarningAlert leaves alerts in place
     * for the rest of the view model's life.
     */
    private var warningShown = false
    /**
     * Set by updateDateText; save copies its date into the change model, or null if no date was
     * ever matched.
     */
    private var selectedDate: PaymentFrequencyDateWrapper? = null

    /* --- Public properties ---*/
    val alertState = MediatorLiveData<AlertBar.AlertState>()
    val needsUpdateLiveData = MutableLiveData<Boolean>()

    private val loading = MutableLiveData(false)
    val frequency = MutableLiveData<PaymentFrequency>()
    val payer = MutableLiveData<PartnerView>()
    val frequencyField = PaymentFrequencyFieldFactory().createFrequencyField(
        context, emptyList(), NullValueValidator(context)
    )
    val saveEvent = SingleEventLiveData<Void>()
    val validationErrorEvent = SingleEventLiveData<Void>()

    val status = MutableLiveData<LoadingState>()
    val dateText = MediatorLiveData<SpannableString?>()

    /**
     * Both mediators ignore the actual validity value: any change re-derives the date text and may
     * hide a plain alert.
     */
    init {
        dateText.addSource(frequencyField.valid) { this.onDatesValidChanged(it) }

        alertState.addSource(frequencyField.valid) { this.onFormValidChanged(it) }
    }

    // --- Private methods

    private fun selectPayer(partnerId: String, partners: List<PartnerView>, payer: PayerView): PayerView {
        // single throws unless exactly one partner's partnerId equals partnerId.
        val partner = partners.single { it.partnerId == partnerId }
        // This runs inside the combineLatest combiner for every emission of either source; if
        // single throws, the exception becomes an error of the combined stream and reaches
        // onPayerError.
        applyPayerSelection(partner, payer)
        return payer
    }

    private fun onPayerLoaded(observe: Boolean, payer: PayerView) {
        this.loadFrequencyOptions(payer, observe)
    }

    private fun onPayerError(error: Throwable) {
        handleError(error)
    }

    private fun loadDates(observable: io.reactivex.Observable<RxResult<List<PaymentFrequencyDateWrapper>>>) {
        disposables.add(
            RxUtils.subscribeResult(
                observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                { dates ->
                    onDatesLoaded(dates)
                    // Hidden is posted only after the dates are stored, so the screen leaves the
                    // loading state with dates in place.
                    status.postValue(LoadingState.Hidden)
                },
                { error -> onDatesLoadError(error) }
            )
        )
    }

    private fun loadFrequencyOptions(payer: PayerView, observe: Boolean) {
        // Get payment frequency on which the new one depends on.
        // If there's none, omit loading.
        val primaryFrequency = payer.inkassoPayer?.paymentFrequency ?: return

        // Compute list of frequencies that can be chosen.
        // Omit the primary frequency and the "no selection" state.
        val frequencies = mutableListOf<Pair<String, String>>()
        // Example: with values UNKNOWN, A, B and C and primary B, this yields keys for A and C,
        // and the pairs become (key B, key A) and (key B, key C).
        val alternativeFrequencies = PaymentFrequency
            .values()
            .filter { it != PaymentFrequency.UNKNOWN && it != primaryFrequency }
            .map { TextFormatter.paymentFrequencyKey(it) }

        // Within the list of frequencies add pairs containing current frequency and all
        // possible frequencies.
        alternativeFrequencies.forEach { frequencies.add(Pair(TextFormatter.paymentFrequencyKey(primaryFrequency), it)) }

        // Use the id of the account for which we're choosing a new payment frequency
        val account = paymentFrequencyChangeModel.account?.partnerId ?: return
        // Without an account in the change model no request is made; observe picks the observing
        // request, otherwise the reload request.
        if (observe) {
            this.loadDates(informationRepository.getPaymentFrequencies(account, frequencies))
        } else {
            this.loadDates(informationRepository.reloadPaymentFrequencies(account, frequencies))
        }
    }

    private fun setDates(u: List<PaymentFrequencyDateWrapper>) {
        dates = u
        if (needsUpdate) {
            setNeedsUpdateFlag(false)
        } else {
            setNeedsUpdateFlag(true)
        }
    }

    private fun updateStatusIfMissing() {
        // The loading state is shown only while the change model lacks an account or payer, so
        // later reloads keep the current screen.
        if (paymentFrequencyChangeModel.account == null || paymentFrequencyChangeModel.payer == null) {
            status.postValue(LoadingState.Loading)
        }
    }

    private fun selectAccount(partner: PartnerView) {
        // Stored before loadFrequencyOptions runs, which reads account.partnerId from here.
        paymentFrequencyChangeModel.account = partner
        payer.postValue(partner)
    }

    private fun applyPayer(payer: PayerView) {
        paymentFrequencyChangeModel.payer = payer

        val newFrequency = payer.inkassoPayer?.paymentFrequency
        frequency.postValue(newFrequency)
    }

    private fun filterFrequencies(payer: PayerView) {
        // Same filter as alternativeFrequencies in loadFrequencyOptions; changing one without the
        // other misaligns field positions with dates.
        frequencyField.setItems(PaymentFrequency.values().filter {
            it != PaymentFrequency.UNKNOWN && it != payer.inkassoPayer?.paymentFrequency
        })
    }

    private fun showError(error: AppError) {
        status.postValue(LoadingState.Error(error))
    }

    private fun showNoMutationAlert() {
        val msg = context.getString(R.string.general_form_no_mutation)
        alertState.postValue(AlertBar.AlertState.Alert(msg, 0, R.color.signalRed, R.color.white))
    }

    private fun clearSaveEvent() {
        saveEvent.clearValue()
    }

    private fun updateDateText() {
        // Position 0 has no date and is skipped; position n reads dates[n - 1], so position 3
        // reads dates[2].
        val selectedPosition = frequencyField.selectedPositionLiveData.value ?: return
        if (selectedPosition == 0) return
        val index = selectedPosition - 1

        // Guards against a selection beyond the loaded list, for example before any dates have
        // arrived.
        if (index >= dates.size || dates.isEmpty()) return

        dates[index].also { date ->
            selectedDate = date
            val highlightedText = TextFormatter.validFromText(context, date)
            dateText.postValue(highlightedText)
        }
    }

    private fun clearValidationErrorEvent() {
        validationErrorEvent.clearValue()
    }

    private fun isFormValid(): Boolean {
        // The form counts as valid only when every collected result is valid.
        val results = listOf<ValidationResult>(frequencyField.validate())
        return results.all { it.isValid }
    }

    private fun onDatesValidChanged(b: Boolean?) {
        this.updateDateText()
    }

    private fun onFormValidChanged(b: Boolean?) {
        this.hideWarningAlert()
    }

    private fun onDatesLoadError(error: Throwable) {
        timber.log.Timber.e(error, "Could not load valid from dates")
        handleError(error)
    }

    private fun onDatesLoaded(list: List<PaymentFrequencyDateWrapper>) {
        setDates(list)
    }

    private fun setNeedsUpdateFlag(value: Boolean) {
        needsUpdateLiveData.postValue(value)
    }

    private fun handleError(error: Throwable) {
        showError(errorHandler.toAppError(error))
        // Along with the error status, the update flag is posted as false.
        setNeedsUpdateFlag(false)
        timber.log.Timber.e(error)
    }

    private fun applyPayerSelection(partner: PartnerView, payer: PayerView) {
        selectAccount(partner)
        applyPayer(payer)
        filterFrequencies(payer)

        // A payer without the payment link flag is marked as needing an update, and also gets the
        // warning and a disabled field.
        needsUpdate = !payer.hasPaymentLinkFlag()

        if (!payer.hasPaymentLinkFlag()) {
            showUpdateWarning()
        }
    }

    private fun showUpdateWarning() {
        // The field is disabled while the warning is shown, and warningShown stops
        // hideWarningAlert from removing the warning.
        frequencyField.enabled.postValue(false)
        val msg = context.getString(R.string.rythmus_on_update)
        val title = context.getString(R.string.general_wichtige_information)
        val state = AlertBar.AlertState.Alert(
            msg,
            0,
            R.color.signalYellow,
            R.color.black,
            title
        )
        alertState.postValue(state)
        warningShown = true
    }

    private fun isFrequencyFieldValid(): Boolean {
        // Here "valid" means the field has changes; an unchanged field is reported through the
        // no-mutation alert.
        return frequencyField.hasChanges()
    }

    private fun hideWarningAlert() {
        if (alertState.value is AlertBar.AlertState.Alert && !warningShown) {
            alertState.postValue(AlertBar.AlertState.Hidden)
        }
    }

    // --- Public methods ---

    fun loadPartner(partnerId: String, observe: Boolean = false) {
        updateStatusIfMissing()

        if (observe) {
            // With observe set, earlier subscriptions, including pending date loads, are disposed
            // before new ones are added.
            disposables.clear()
        }

        val partnerObservable = if (observe) {
            this.partnerRepository.observePartners()
        } else {
            this.partnerRepository.partners
        }

        val payerObservable = if (observe) {
            this.vertragRepository.observePayers()
        } else {
            this.vertragRepository.observePayer()
        }

        // combineLatest emits only after both sources have produced a value, then again whenever
        // either emits; each result starts a new frequency and date load.
        disposables.add(io.reactivex.Observable.combineLatest(
            RxUtils.toResult(partnerObservable),
            RxUtils.toResult(payerObservable)
        ) { partners: List<PartnerView>, payer: PayerView -> this.selectPayer(partnerId, partners, payer) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({payer ->  this.onPayerLoaded(observe, payer) }) { error -> this.onPayerError(error) })
    }

    fun save() {
        // Evaluated before validation, so the no-mutation alert can appear even when validation
        // fails.
        val isFrequencyFieldValid = isFrequencyFieldValid()

        if (!isFormValid()) {
            timber.log.Timber.d("Found validation errors")
            clearValidationErrorEvent()
        } else if (isFrequencyFieldValid) {
            paymentFrequencyChangeModel.date = selectedDate?.date
            paymentFrequencyChangeModel.frequency = frequencyField.getSelectedItem()
            clearSaveEvent()
        }

        // This check is independent of the branches above, so an unchanged field always posts the
        // no-mutation alert.
        if (!isFrequencyFieldValid) {
            showNoMutationAlert()
        }
    }

    // --- Inherited methods ---

    override fun onCleared() {
        // Detaches both mediators from frequencyField.valid before the base class cleanup.
        dateText.removeSource(frequencyField.valid)
        alertState.removeSource(frequencyField.valid)
        super.onCleared()
    }
}
