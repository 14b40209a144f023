/*
 * Loads one partner's overview: the partner record, the matching contract partner with its active
 * product's provider, and whether any advice refers to that partner. `loadPartner` stores the id
 * and starts three separate io-thread subscriptions. Their results are posted into LiveData
 * fields, and they share one `state`. `state` turns to Loading only while nothing is shown yet,
 * and each finished load sets Hidden or Error. The emit methods read values that have already been
 * posted and turn them into one-shot events for the view. `onReady` repeats the load with forced
 * refresh, but only once an id is known.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.reactivex.schedulers.Schedulers
import app.dravovex.DravoVexList
import app.dravovex.ContractPartner
import app.dravovex.Product
import app.dravovex.ServiceProvider
import app.expand.ExpandableState
import app.loadingstate.LoadingState
import app.log.AppLog
import app.partner.AdresseAdapter
import app.partner.PartnerView
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.vertrag.DravoVexDto
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.helpers.rx.mapResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.subscribeResult
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.main.shared.TextLabel
import ch.pelsanix.mobile.myhelsana.util.UrlUtil
import ch.pelsanix.mobile.myhelsana.util.joinNonBlank
import ch.pelsanix.mobile.myhelsana.util.nullIfBlank
import ch.pelsanix.myPelsanix.R

class OverviewViewModel(
        private val languageService: Localization,
        private val partnerRepository: PartnerRepository,
        private val vertragRepository: ContractRepository,
        authService: CredentialsStore,
        private val errorHandler: AppErrorMapper,
        private val context: Application
) : DisposableViewModel() {

    val state = MutableLiveData<LoadingState>()
    val partner = MutableLiveData<PartnerView>()
    val warningVisible = MutableLiveData(false)
    val vertragsPartner = MutableLiveData<ServiceProvider>()
    val addressComplete = MutableLiveData(false)
    val searchText = MutableLiveData<String>()
    val dravoVex = MutableLiveData<DravoVexDto>()
    val subtitle = MutableLiveData<String>()
    val streetLine = MutableLiveData<String>()
    val cityLine = MutableLiveData<String>()
    val detailText = MutableLiveData<String>()
    val hasDravoVex = MutableLiveData(false)

    val nameEvent = SingleEventLiveData<String>()
    val partnerIdEvent = SingleEventLiveData<String>()
    val navigationEvent = SingleEventLiveData<Unit>()
    val headerEvent = SingleEventLiveData<String>()
    val vertragsIdEvent = SingleEventLiveData<String>()

    private var selectedName: String? = null
    private var partnerId: String? = null

    /**
     * Computed once at construction. A null `whoami` counts as false, and later changes to it are
     * not reflected in the text.
     */
    private val title = TextFormatter.medi24LinkText(context, authService.whoami?.isFavor
            ?: false)

    val toolbarState = ExpandableState(
            false,
            MutableLiveData(StringResourceLabel(R.string.first_medical_contact_medi24_link_info_title)),
            MutableLiveData(TextLabel(title))
    )

    private fun loadDravoVex(refresh: Boolean) {
        showLoadingState()

        val dravoVexObservable = if (refresh) {
            vertragRepository.observeContractSummaries()
        } else {
            vertragRepository.observeContractSummariesStream()
        }

        disposables.add(dravoVexObservable
                .subscribeOn(Schedulers.io())
                .subscribeResult({
                    state.postValue(LoadingState.Hidden)
                    // Relies on `partnerId`, which `loadPartner` sets before starting this load.
                    updateSelectedFlag(it)
                }, {
                    handleError(it)
                }))
    }

    fun loadPartner(partnerId: String, forceRefresh: Boolean = false) {
        // Stored first, because `updateSelectedFlag` and `onReady` read it later.
        this.partnerId = partnerId

        // The three loads run independently. Each sets Hidden on its own success, so `state` can
        // become Hidden while others are still running. Any single failure sets Error.
        loadPartners(partnerId, forceRefresh)
        loadVertragsPartners(partnerId, forceRefresh)
        loadDravoVex(forceRefresh)
    }

    private fun loadPartners(partnerId: String, refresh: Boolean) {
        showLoadingState()

        val partnerObservable = if (refresh) {
            partnerRepository.observePartners()
        } else {
            partnerRepository.partners
        }

        disposables.add(partnerObservable.subscribeOn(Schedulers.io())
                .mapResult { it.single { partner -> partner.partnerId == partnerId } }
                .subscribeResult(
                        onSuccess = { partner ->
                            state.postValue(LoadingState.Hidden)
                            setPartner(partner)
                        },
                        onError = { exception ->
                            AppLog.error(exception, "could not load partners: ${exception.message}")
                            handleError(exception)
                        }
                ))
    }

    private fun loadVertragsPartners(partnerId: String, refresh: Boolean) {
        showLoadingState()

        val partnerListObservable = if (refresh) {
            vertragRepository.observeContractDetails()
        } else {
            vertragRepository.observeContracts()
        }

        disposables.add(partnerListObservable.subscribeOn(Schedulers.io())
                .mapResult { it.partners.single { vp -> vp.partnerId == partnerId } }
                .subscribeResult(
                        onSuccess = { vertragsPartner ->
                            state.postValue(LoadingState.Hidden)
                            applyVertragsPartner(vertragsPartner)
                        },
                        onError = { exception ->
                            AppLog.error(exception, "Could not load vertragsPartnerList: ${exception.message}")
                            handleError(exception)
                        }
                ))
    }

    private fun updateSelectedFlag(dravoVexList: DravoVexList) {
        // True if any advice names this partner. For example, advice partners [A, null] with
        // `partnerId` A gives true, and [B, null] gives false.
        hasDravoVex.postValue(dravoVexList.advices.any { it.partner?.partnerId == partnerId })
    }

    private fun showLoadingState() {
        // The spinner shows only while neither search text nor a partner is present, so a refresh
        // does not hide content already on screen. The values read here do not include posts that
        // are still pending.
        if (searchText.value.isNullOrEmpty() && partner.value == null) {
            state.postValue(LoadingState.Loading)
        }
    }

    private fun setPartner(partnerView: PartnerView) {
        partner.postValue(partnerView)
    }

    private fun applyVertragsPartner(contractPartner: ContractPartner) {
        val productId = contractPartner.activeProductId
        // Posting the product id as search text also stops later `showLoadingState` calls from
        // showing Loading.
        searchText.postValue(productId)

        val contracts = contractPartner.contracts

        // Takes the first product, across all contracts, whose id equals the active product id.
        // The result is null when none matches.
        val product: Product? = contracts
                .flatMap { contract -> contract.products }
                .filter { product -> product.produkteId == productId }
                .toList()
                .firstOrNull()

        product?.let { prod ->
            prod.provider?.let { provider ->
                if (!provider.name.isNullOrEmpty()) {
                    // Only ever set to true here. A later provider without a name leaves the
                    // warning visible.
                    warningVisible.postValue(true)
                }
                vertragsPartner.postValue(provider)
                subtitle.postValue(TextFormatter.serviceProviderLabel(context, provider))
                // Without an address, the previous street, city and `addressComplete` values stay
                // as they were. `addressComplete` is true only when both lines are non-empty.
                provider.address?.let { address ->
                    val adresseAdapter = AdresseAdapter(address)
                    val streetLine = TextFormatter.streetLine(adresseAdapter)
                    val cityLine = TextFormatter.formatPostalCityLine(adresseAdapter)
                    this.streetLine.postValue(streetLine)
                    this.cityLine.postValue(cityLine)
                    addressComplete.postValue(!streetLine.isNullOrEmpty() && !cityLine.isNullOrEmpty())
                }
                // Shows only the host part of the provider's homepage.
                detailText.postValue(UrlUtil.getHost2(provider.homepage))
            }
        }
        // Null when no product, metadata or link exists for the language, which makes `emitName`
        // do nothing.
        selectedName = product?.metadata?.getLinkForLanguage(languageService.getLanguageCode())
        // Posted even when no matching product was found.
        dravoVex.postValue(contractPartner.adviceDto)
    }

    private fun buildHeader(): String {
        val street = streetLine.value
                ?: ""
        val city = cityLine.value ?: ""
        val country = TextFormatter.countryDisplayName(vertragsPartner.value?.address?.land)
        val other = subtitle.value ?: ""

        // Street, city and country are joined with commas by `joinNonBlank`, and a blank result
        // becomes "".
        val head = listOf(street, city, country)
                .joinNonBlank(",")
                .nullIfBlank()
                ?: ""

        // The subtitle is appended in parentheses only when there is an address head. Head "A,B"
        // with subtitle "X" gives "A,B(X)". An empty head gives "" even when a subtitle exists.
        val body: String = when {
            head.isEmpty() -> ""
            other.isEmpty() -> head
            else -> "$head($other)"
        }
        return body
    }

    private fun handleError(e: Throwable) {
        // Every failure becomes an Error state holding the mapped error. No retry happens here.
        val error = errorHandler.toAppError(e)
        state.postValue(LoadingState.Error(error))
    }

    fun emitHeader() {
        // No event is sent when there is no address to show.
        buildHeader().takeIf { it.isNotEmpty() }?.let {
            headerEvent.postValue(it)
        }
    }

    fun emitVertragsId() {
        // Sends the current provider's homepage. Nothing is sent when no provider or homepage has
        // been posted.
        vertragsPartner.value?.homepage?.let { vertragsIdEvent.postValue(it) }
    }

    fun emitNavigation() {
        // Clears `navigationEvent` instead of posting to it.
        navigationEvent.clearValue()
    }

    fun emitPartnerId(id: String?) {
        // A null id sends no event.
        id?.let { partnerIdEvent.postValue(it) }
    }

    fun emitName() {
        selectedName?.let { nameEvent.postValue(it) }
    }

    override fun onReady() {
        // Before `loadPartner` has run, this does nothing, not even `super.onReady()`.
        partnerId?.let { id ->
            super.onReady()
            // Drops the earlier subscriptions so they stop posting, then reloads everything with
            // refresh.
            disposables.clear()
            loadPartner(id, true)
        }
    }
}
