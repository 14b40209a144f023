/*
 * Edit step of the card order. loadPartners subscribes to a partner source, reports Loading,
 * Hidden or a mapped Error through resultState, and has showPartners rebuild the person radio
 * group. submit validates the person and the reason. When both are valid it writes them into the
 * shared InsuranceCardRequestModel and then fires confirmNavigation, so the review step finds a
 * complete order. The partners must have loaded before submit can accept a choice from the radio
 * group.
 */
package ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.loadingstate.LoadingState
import app.partner.PartnerView
import app.validation.NullValueValidator
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.InsuranceCardReasonType
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.subscribeResult
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.main.shared.TextLabel
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioGroupFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField
import ch.pelsanix.myPelsanix.R
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Edit step of the insurance-card order: the person (picked from the partners, or the only one)
 * and the reason. A valid form is stored in the shared model and leads on to the review.
 */
class InsuranceCardRequestFormViewModel(
    private val partnerRepository: PartnerRepository,
    private val mapper: AppErrorMapper,
    private val applicationContext: Context,
    private val insuranceCardRequestModel: InsuranceCardRequestModel
) : DisposableViewModel() {

    val resultState = MutableLiveData<LoadingState>()
    /** Set when there is only one person to order for; the picker is hidden then. */
    val selectedPerson = MutableLiveData<PartnerView>()
    val confirmNavigation = SingleEventLiveData<Void>()
    /**
     * Receives Unit after each partner list is shown, as a signal that the form's options changed.
     */
    val formState = MutableLiveData<Unit>()
    val isFirstLoad = true

    /**
     * Starts with no options; showPartners fills them in.
     */
    val partnerField = RadioGroupFormField<PartnerView>(
        MutableLiveData(StringResourceLabel(R.string.general_form_bitte_waehlen)),
        emptyList(),
        NullValueValidator(applicationContext)
    )

    /**
     * UNKNOWN is left out of the choices; the last argument is the prompt shown before a reason is
     * picked.
     */
    val reasonField = SpinnerFormField<InsuranceCardReasonType?>(
        MutableLiveData(StringResourceLabel(R.string.orders_type_INSURANCECARD_REQUEST_title)),
        InsuranceCardReasonType.values().filter { it != InsuranceCardReasonType.UNKNOWN },
        { TextFormatter.insuranceCardReasonLabel(applicationContext, it) },
        NullValueValidator(applicationContext),
        applicationContext.getString(R.string.general_form_bitte_waehlen)
    )

    /**
     * Both refreshPartners and reloadPartners go through loadPartners; only the source differs.
     */
    fun refreshPartners() = loadPartners(partnerRepository.partners)

    fun reloadPartners() = loadPartners(partnerRepository.observePartners())

    /**
     * Each call adds a new subscription, and earlier ones stay in disposables until clearState or
     * onCleared.
     */
    private fun loadPartners(source: Observable<RxResult<List<PartnerView>>>) {
        resultState.value = LoadingState.Loading
        disposables.add(
            source.subscribeOn(Schedulers.io()).subscribeResult(
                { partners -> showPartners(partners) },
                { e -> resultState.value = LoadingState.Error(mapper.toAppError(e)) }
            )
        )
    }

    private fun showPartners(partners: List<PartnerView>) {
        // Replaces the options on each load, one radio per partner, each labelled with the
        // partner's full name.
        partnerField.models = partners.map {
            RadioButtonFormField(it, label = MutableLiveData<LocalizedText>(TextLabel(it.fullName)))
        }
        // One partner yields that partner; zero or several yield null. For example, three partners
        // give null, so the picker is used.
        selectedPerson.value = partners.singleOrNull()
        resultState.value = LoadingState.Hidden
        formState.value = Unit
    }

    fun submit() {
        // Because of the ||, the radio group is validated only when there is not exactly one
        // person.
        val personValid = selectedPerson.value != null || partnerField.validate().isValid
        // This is a separate statement from the person check, so the reason is validated, and
        // shows its error, even when the person check failed.
        val reasonValid = reasonField.validate().isValid
        if (personValid && reasonValid) {
            // The single person takes precedence over any radio selection.
            insuranceCardRequestModel.partner = selectedPerson.value ?: partnerField.selectedModel?.item
            insuranceCardRequestModel.reasonType = reasonField.getSelectedItem()
            // Runs after the model is written, so the review sees both values.
            confirmNavigation.clearValue()
        }
    }
}
