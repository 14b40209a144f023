/*
 * Loads one partner and that partner's insurance card through two subscriptions and publishes the
 * results as LiveData for the overview. loadPartnerData must run before any edit request, because
 * it sets the lateinit partnerId those requests read. The partner and the card each set Hidden on
 * success and Error on failure, so state shows whichever callback ran last. Only the card
 * callbacks set the loaded flag.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.MaritalStatus
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.traverson.HttpStatusException
import app.loadingstate.LoadingState
import app.partner.AdresseAdapter
import app.partner.ContactAdapter
import app.partner.PartnerView
import dortenix.DortenixWrapper

class PartnerViewModel(
    private val partnerRepository: PartnerRepository,
    private val vertragRepository: ContractRepository,
    private val errorHandler: AppErrorMapper
) : DisposableViewModel() {
    val state = MutableLiveData<LoadingState>()

    val partnerSummary = MutableLiveData<AdresseAdapter?>()
    val partnerContact = MutableLiveData<ContactAdapter?>()
    val partner = MutableLiveData<PartnerView?>()
    val insuranceCard = MutableLiveData<DortenixWrapper?>()

    val hasCoverage = MutableLiveData<Boolean?>()
    val hasContactDetails = MutableLiveData<Boolean?>()

    val isMaritalStatusKnown = MutableLiveData<Boolean?>()

    val isAddressEditable = MutableLiveData<Boolean?>(false)
    val isContactEditable = MutableLiveData<Boolean?>(false)
    val isBasedataEditable = MutableLiveData<Boolean?>(false)

    lateinit var partnerId: String
    private var loaded = false

    val openAddressEditEvent = SingleEventLiveData<String>()
    val openContactEditEvent = SingleEventLiveData<String>()
    val openBasedataEditEvent = SingleEventLiveData<String>()

    fun requestAddressEdit() {
        openAddressEditEvent.value = partnerId
    }

    fun requestContactEdit() {
        openContactEditEvent.value = partnerId
    }

    fun requestBasedataEdit() {
        openBasedataEditEvent.value = partnerId
    }

    /**
     * Clearing first drops the previous partner's subscriptions, so late results for that partner
     * cannot overwrite the new one; the data is then fetched with reload set.
     */
    fun selectPartner(partnerId: String) {
        disposables.clear()

        loadPartnerData(partnerId, true)
    }

    private fun updateSummary(summary: AdresseAdapter?) {
        partnerSummary.value = summary
        hasCoverage.value = summary?.hasPostfach ?: false
    }

    private fun updateContact(contact: ContactAdapter?) {
        partnerContact.value = contact
        // True when at least one of mobile phone, private phone or e-mail is non-null; a null
        // contact gives false.
        hasContactDetails.value = contact?.let { listOfNotNull(contact.telefonMobile, contact.telefonPrivate, contact.email) }?.isNotEmpty() ?: false
    }

    private fun updateMaritalStatus(partner: PartnerView) {
        isMaritalStatusKnown.value = !(partner.zivilstand == MaritalStatus.Zivilstandunbekannt || partner.zivilstand == MaritalStatus.Unknown)
    }

    private fun updateLoadingState() {
        // loadPartnerData resets loaded just before this call, so Loading is shown only while no
        // partner is displayed yet. Switching from one partner to another keeps the old one on
        // screen without a Loading state.
        if (!loaded && partner.value == null) state.value = LoadingState.Loading
    }

    /**
     * The editable flags stay false until a partner arrives and then follow that partner's
     * edit-link flags.
     */
    private fun PartnerView.onPartnerLoaded() {
        state.value = LoadingState.Hidden

        this@PartnerViewModel.partner.value = this

        updateMaritalStatus(this)
        updateSummary(adresse)
        updateContact(kontakt)

        isAddressEditable.value = hasDisplayEditAddressLink
        isContactEditable.value = hasDisplayEditContactLink
        isBasedataEditable.value = hasDisplayEditBasedataLink
    }

    private fun Throwable.showError() {
        val error = errorHandler.toAppError(this)
        state.value = LoadingState.Error(error)
    }

    /**
     * A null card is a valid result here and still marks loading as finished.
     */
    private fun DortenixWrapper?.onInsuranceCardLoaded() {
        loaded = true
        state.value = LoadingState.Hidden

        insuranceCard.value = this
    }

    private fun loadPartner(partnerId: String, reload: Boolean) {
        val observable = if (reload) partnerRepository.observePartners() else partnerRepository.partners

        val filtered = RxUtils.mapResult(observable) { partners ->
                    partners.single { it.partnerId == partnerId }
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())

        disposables.add(RxUtils.subscribeResult(filtered, {
            it.onPartnerLoaded()
        }, {
            timber.log.Timber.e(it, "Could not load partner: ${it.message}")
            it.showError()
        }))
    }

    private fun loadInsuranceCard(reload: Boolean) {
        val observable =
            if (reload) {
                vertragRepository.getContractsByPartner(partnerId)
            } else vertragRepository.observeContractsByPartner(partnerId)

        disposables.add(RxUtils.subscribeResult(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()), {
            it.onInsuranceCardLoaded()
        }, {
            when {
                // 404: the partner has no insurance card
                (it as? HttpStatusException)?.statusCode == 404 -> {
                    // Handled like a successful null card: loading counts as finished and any
                    // earlier card is cleared.
                    state.value = LoadingState.Hidden
                    loaded = true
                    insuranceCard.value = null
                }
                else -> {
                    timber.log.Timber.e(it, "Could not load Dortenix: ${it.message}")
                    it.showError()
                }
            }
        }))
    }

    fun loadPartnerData(partnerId: String, reload: Boolean = false) {
        this.partnerId = partnerId
        // Reset before updateLoadingState so that a card loaded by an earlier call does not hold
        // back the Loading state.
        loaded = false

        updateLoadingState()
        loadPartner(partnerId, reload)
        loadInsuranceCard(reload)
    }
}
