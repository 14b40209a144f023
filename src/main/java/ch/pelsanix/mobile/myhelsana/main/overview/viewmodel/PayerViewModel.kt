/*
 * Loads payer data from the contract repository and splits it into LiveData for a screen: one item
 * for the inkasso payer, one for the exkasso payer (zahler), presence flags for their bank fields,
 * and flags for invoice and detail links. refreshData and refreshAfterUpdate first mark the screen
 * as loading if it has no state yet, then subscribe through loadPayer. On success,
 * applyPayerResult hands each payer to applyPayer or applyZahler; on failure, the throwable is
 * mapped to an AppError state. refreshAfterUpdate clears the held subscriptions before it
 * subscribes. The emit methods clear one-shot events, and the navigate methods open configured
 * URLs.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import androidx.lifecycle.MutableLiveData
import app.loadingstate.LoadingState
import app.payer.PayerItemView
import app.payer.PayerView
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentDefinition
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppConfigHolder
import ch.pelsanix.mobile.myhelsana.helpers.AppError
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.subscribeResult
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import io.reactivex.Observable

class PayerViewModel constructor(
    private val repository: ContractRepository,
    private val errorHandler: AppErrorMapper
) :
    DisposableViewModel() {

    // loading data
    private val _uiState = MutableLiveData<LoadingState>()

    /**
     * Inkasso payer and its flags, written only by applyPayer.
     */
    private val _payer = MutableLiveData<PayerItemView>()
    private val _payerActive = MutableLiveData<Boolean>()
    private val _zahlerRelevant = MutableLiveData<Boolean>()
    private val _hasTelephone = MutableLiveData<Boolean>()
    private val _hasMobile = MutableLiveData<Boolean>()
    private val _hasStreet = MutableLiveData<Boolean>() // street
    private val _hasPlzOrt = MutableLiveData<Boolean>() // postal code and location
    private val _hasEmail = MutableLiveData<Boolean>()
    private val _hasPayerLink = MutableLiveData<Boolean>()
    private val _hasZahlerPayment = MutableLiveData<Boolean>() // payment definition

    /**
     * Exkasso payer (zahler) and its flags, written only by applyZahler from the bank details.
     */
    private val _zahler = MutableLiveData<PayerItemView>()
    private val _hasAddressTelephone = MutableLiveData<Boolean>()
    private val _hasAddressMobile = MutableLiveData<Boolean>()
    private val _hasAddressStreet = MutableLiveData<Boolean>()
    private val _hasAddressPlzOrt = MutableLiveData<Boolean>()

    // callback to activities
    private val _hasOpenBill = MutableLiveData(false)
    /**
     * One-shot events; the emit methods below call clearValue on them.
     */
    private val _reloadEvent = SingleEventLiveData<Void>()
    private val _payerAvailable = MutableLiveData<Boolean>(false)
    private val _payerReloadEvent = SingleEventLiveData<Void>()
    /**
     * Set from hasDetailLinkFlag on each successful load, while hasOpenBill comes from
     * hasInvoiceLinkFlag.
     */
    private val _zahlerBillPresent = MutableLiveData(false)
    private val _payerNavigation = SingleEventLiveData<Void>()

    // loading data
    val uiState: MutableLiveData<LoadingState> get() = _uiState

    val payer: MutableLiveData<PayerItemView> get() = _payer
    val zahler: MutableLiveData<PayerItemView> get() = _zahler
    val payerActive: MutableLiveData<Boolean> get() = _payerActive
    val zahlerRelevant: MutableLiveData<Boolean> get() = _zahlerRelevant
    val hasTelephone: MutableLiveData<Boolean> get() = _hasTelephone
    val hasMobile: MutableLiveData<Boolean> get() = _hasMobile
    val hasStreet: MutableLiveData<Boolean> get() = _hasStreet
    val hasPlzOrt: MutableLiveData<Boolean> get() = _hasPlzOrt
    val hasEmail: MutableLiveData<Boolean> get() = _hasEmail
    val hasPayerLink: MutableLiveData<Boolean> get() = _hasPayerLink
    val hasZahlerPayment: MutableLiveData<Boolean> get() = _hasZahlerPayment

    val hasAddressTelephone: MutableLiveData<Boolean> get() = _hasAddressTelephone
    val hasAddressMobile: MutableLiveData<Boolean> get() = _hasAddressMobile
    val hasAddressStreet: MutableLiveData<Boolean> get() = _hasAddressStreet
    val hasAddressPlzOrt: MutableLiveData<Boolean> get() = _hasAddressPlzOrt

    // callback activities
    val hasOpenBill: MutableLiveData<Boolean> get() = _hasOpenBill
    val reloadEvent: SingleEventLiveData<Void> get() = _reloadEvent
    val payerAvailable: MutableLiveData<Boolean> get() = _payerAvailable
    val payerReloadEvent: SingleEventLiveData<Void> get() = _payerReloadEvent
    val zahlerBillPresent: MutableLiveData<Boolean> get() = _zahlerBillPresent
    val payerNavigation: SingleEventLiveData<Void> get() = _payerNavigation

    // utility methods

    private fun showZahlerError(throwable: Throwable) {
        timber.log.Timber.e(
            throwable,
            "Could not load zahler: ${throwable.message}"
        )

        // The mapped AppError becomes the Error state and replaces Loading or Hidden, so the
        // screen shows the failure.
        val appError : AppError = errorHandler.toAppError(throwable)
        _uiState.value = LoadingState.Error(appError)
    }

    /**
     * actionLink is the result's reminder link, and hasPayerLink is true whenever one is present.
     */
    private fun applyZahler(zahlerItem: PayerItemView, actionLink: LinksItem?) {
        _zahler.value = zahlerItem
        _hasPayerLink.value = actionLink != null
        // True only when an alternative definition is set and is not ZMD_EZAG_HEL. Both null and
        // ZMD_EZAG_HEL give false.
        _hasZahlerPayment.value = zahlerItem.alternativeDefinition != null &&
            zahlerItem.alternativeDefinition != PaymentDefinition.ZMD_EZAG_HEL

        val zahlerAddress = zahlerItem.bankDetails
        val zahlerBank = zahlerAddress?.bank
        // The flags come from the bank details, not from contact data: telephone from IBAN, mobile
        // from bank name, street from street or house number, and postal code and location from
        // plz or ort. If bankDetails is null, every safe call yields null and all four flags are
        // false.
        _hasAddressTelephone.value = zahlerAddress?.iban != null
        _hasAddressMobile.value = zahlerAddress?.bankName != null
        _hasAddressStreet.value = zahlerBank?.strasse != null || zahlerBank?.hausnummer != null
        _hasAddressPlzOrt.value = zahlerBank?.plz != null || zahlerBank?.ort != null
    }

    private fun applyPayer(payerItem: PayerItemView, actionLink: LinksItem?) {
        _payer.value = payerItem
        // applyPayerResult always passes null here, so payerActive becomes false and
        // payerAvailable becomes true. The two are always set as opposites.
        _payerActive.value = actionLink != null
        _payerAvailable.value = actionLink == null
        // A null paymentDefinition also counts as relevant, because only ZMD_EZAG_HEL yields
        // false.
        _zahlerRelevant.value = payerItem.paymentDefinition != PaymentDefinition.ZMD_EZAG_HEL

        val payerAddress = payerItem.bankDetails
        val payerBank = payerAddress?.bank
        // Uses the same bank-field mapping as applyZahler. hasEmail below comes from
        // paymentFrequency being set.
        _hasTelephone.value = payerAddress?.iban != null
        _hasMobile.value = payerAddress?.bankName != null
        _hasStreet.value = payerBank?.strasse != null || payerBank?.hausnummer != null
        _hasPlzOrt.value = payerBank?.plz != null || payerBank?.ort != null
        _hasEmail.value = payerItem.paymentFrequency != null
    }

    private fun ensureLoadingState() {
        // Sets Loading only when no state exists yet. A later refresh therefore keeps the Hidden
        // or Error state already shown instead of switching back to Loading.
        if (_uiState.value == null) {
            _uiState.value = LoadingState.Loading
        }
    }

    private fun applyPayerResult(payerResult: PayerView) {
        // Hidden is set before the items are applied, so it holds even when both payers are
        // missing.
        _uiState.value = LoadingState.Hidden

        // A missing inkasso or exkasso payer skips its apply step, so that side keeps the values
        // from the previous result.
        // The items carry no links of their own (PayerListItemDto has none), so no item link blocks the direct-debit
        // start; update-zahlungsrythmus is the premium-rhythm flow's link (PaymentEditViewModel4).
        payerResult.inkassoPayer?.let { applyPayer(it, null) }
        payerResult.exkassoPayer?.let { applyZahler(it, payerResult.reminderLink) }
        // Both bill flags are overwritten on every result, unlike the payer items above.
        _hasOpenBill.value = payerResult.hasInvoiceLinkFlag()
        _zahlerBillPresent.value = payerResult.hasDetailLinkFlag()
    }

    private fun loadPayer(payerObservable: Observable<RxResult<PayerView>>) {
        // The source is subscribed on the IO scheduler. The subscription is kept in disposables so
        // that refreshAfterUpdate can clear it.
        disposables.add(payerObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeResult(onSuccess =
            {
                timber.log.Timber.d("Loaded payer")
                applyPayerResult(it)
                _uiState.value = LoadingState.Hidden
            },
                onError = {
                    timber.log.Timber.e(
                        it,
                        "=>>> Payer Service"
                    )

                    showZahlerError(it)

                })
        )
    }

    // exposed functions
    fun refreshData() {
        ensureLoadingState()

        loadPayer(repository.observePayer())
    }

    fun emitPayerReload() {
        // Clears the value of the payer reload event rather than setting one; emitReload and
        // emitNavigation do the same for their own events.
        _payerReloadEvent.clearValue()
    }

    fun emitReload() {
        _reloadEvent.clearValue()
    }

    fun emitNavigation() {
        _payerNavigation.clearValue()
    }

    fun navigateToPayer() {
        // The payer side opens the payment-frequency page and navigateToZahler opens the
        // payment-methods page. Both URLs are read from AppConfigHolder at call time.
        openInBrowser(AppConfigHolder.appConfig.paymentFrequencyUrl.stringValue)
    }

    fun navigateToZahler() {
        openInBrowser(AppConfigHolder.appConfig.paymentMethodsUrl.stringValue)
    }

    fun refreshAfterUpdate() {
        ensureLoadingState()
        // Dropping the held subscriptions first stops an earlier payer stream from writing into
        // the same LiveData after the new one starts. This path reads observePayers, not
        // observePayer.
        disposables.clear()

        loadPayer(repository.observePayers())
    }

}
