/*
 * Loads a partner list together with the contract list, plus a separate cost-share (kobe) result,
 * and turns them into one PartnerKobeModel per partner. Both Rx loads write into LiveData. Two
 * MediatorLiveData objects, contentState and uiState, react to those writes and push each
 * partner's kobe amount and premium into the models, whichever load finishes first. The models
 * share these two states, and PartnerActionListener calls from the models become fragment or
 * franchise navigation events. A load must be started with loadPartnersAndKobe or
 * reloadPartnersAndKobe, and onCleared detaches the mediators and stops running loads.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.dravovex.ContractPartnerList
import app.loadingstate.LoadingState
import app.log.AppLog
import app.partner.PartnerView
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.StackedLiveData
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.CountPrefetcher
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.BaseNavigator
import ch.pelsanix.mobile.myhelsana.main.card.view.InsuranceCardFragment
import ch.pelsanix.mobile.myhelsana.main.overview.view.MedicalContactFragment
import ch.pelsanix.mobile.myhelsana.main.overview.view.PartnerOverviewFragment
import ch.pelsanix.mobile.myhelsana.util.YearRange
import costshare.CostShare

/**
 * Zeigt Partner und/oder ihre Kobe
 */
class PartnerOverviewViewModel(
    private val partnerRepository: PartnerRepository,
    private val vertragRepository: ContractRepository,
    private val prefetcher: CountPrefetcher,
    private val errorHandler: AppErrorMapper,
    addFragmentEvent: StackedLiveData<Fragment>
) : BaseNavigator(addFragmentEvent), PartnerActionListener {

    /**
     * Holds both load subscriptions, so a reload or onCleared can stop them together.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /** Partner-Anzeige-Modelle. Wird null geliefert -> Fehler */
    val partnerItems = MutableLiveData<List<PartnerKobeModel>>()

    /**
     * Set to Loading while no items exist, Hidden once models are built, and Error when the
     * partner or contract load fails.
     */
    val partnersState = MutableLiveData<LoadingState>()
    private var partners: List<PartnerView>? = null

    /** Event mit Partner-ID, Vertragsnummer und Franchise-Name */
    val franchiseEvents = SingleEventLiveData<Triple<String, String, String>>()

    /**
     * The last cost-share result. It is null again after a failed kobe load, and it is one of
     * contentState's two sources.
     */
    private val kostenbeteiligung = MutableLiveData<CostShare>()

    /** Jahr, für das angezeigt wird */
    private var year: Int? = null

    /**
     * Passed to every model. It is Loading until kobe arrives, Hidden once amounts are assigned
     * from a non-null kobe, and Error on a kobe failure.
     */
    private val contentState = MediatorLiveData<LoadingState>()

    /**
     * Passed to every model. It is Loading until the contract list arrives, Hidden after premiums
     * are applied, and Error when the combined load fails.
     */
    private val uiState = MediatorLiveData<LoadingState>()

    private val vertragsPartnerList = MutableLiveData<ContractPartnerList>()

    /**
     * Each mediator reruns when either of its sources changes, so kobe and premium reach the
     * models whichever load finishes last.
     */
    init {
        contentState.addSource(partnerItems) { onPartnerListChanged(it) }
        contentState.addSource(kostenbeteiligung) { onKobeChanged(it) }
        uiState.addSource(partnerItems) { onVertragsChanged(it) }
        uiState.addSource(vertragsPartnerList) { onVertragsPartnerListChanged(it) }
    }

    /**
     * Takes only the partner's first contract, then the first product that has a document. Any
     * missing partner, contract or matching product gives null.
     */
    private fun findFranchise(partnerId: String, vertragsPartnerList: ContractPartnerList?): String? {
        val activeProducts = vertragsPartnerList?.findPartner(partnerId)?.contracts?.firstOrNull()?.products ?: emptyList()
        return activeProducts.firstOrNull { it.hasDocument }?.franchise?.name
    }

    private fun onPartnersError(e: Throwable) {
        AppLog.error(e, "Could not load partners: ${e.message}")
        val appError = errorHandler.toAppError(e)
        partnersState.setValue(LoadingState.Error(appError))
    }

    private fun onPartnersLoaded(partners: List<PartnerView>, vertragsPartnerList: ContractPartnerList) {
        // This is set before partnerItems, so the list change at 117 finds the contract list and
        // applies the premiums. The change here sees the old partnerItems and does nothing while
        // they are null.
        this.vertragsPartnerList.value = vertragsPartnerList
        buildPartnerItems(partners, vertragsPartnerList)
        partnersState.value = LoadingState.Hidden
    }

    /**
     * Year must be set before kostenbeteiligung changes, because onKobeChanged does nothing while
     * year is null.
     */
    private fun onKobeLoaded(costShare: CostShare?) {
        // A null or empty years list falls back to the current year. Otherwise the first listed
        // year is used.
        year = (if (costShare?.years != null) costShare.years?.firstOrNull() else null) ?: YearRange.currentYear
        kostenbeteiligung.value = costShare
    }

    /**
     * Only states whose data has not yet arrived go to Loading, so a reload after a successful
     * load shows no loading state over the existing data.
     */
    private fun showLoadingStates() {
        if (partnerItems.value == null) partnersState.value = LoadingState.Loading
        if (kostenbeteiligung.value == null) contentState.value = LoadingState.Loading
        if (vertragsPartnerList.value == null) uiState.value = LoadingState.Loading
    }

    /**
     * Keeps the partner order and shares contentState, uiState and this listener with every model.
     */
    private fun buildPartnerItems(partnerList: List<PartnerView>, vertragsPartnerList: ContractPartnerList) {
        partners = partnerList
        val list = mutableListOf<PartnerKobeModel>()
        for (p in partnerList) {

            // Partners without partnerId get no model.
            val partnerId = p.partnerId ?: continue
            // Only the first contract's number is used.
            val vertragsNummer = vertragsPartnerList.findPartner(partnerId)?.contracts?.firstOrNull()?.contractNumber
            // May be null when the partner has no contract or no documented product.
            val franchiseBezeichnung = findFranchise(partnerId, vertragsPartnerList)

            // Ist irgendein Vertrag aktiv?
            val partner = vertragsPartnerList.findPartner(partnerId)

            val hasActiveProduct = partner?.hasActiveProduct

            // Ist dieser Partner aktiv?
            val activeProduct = hasActiveProduct?.let {
                vertragsPartnerList.findPartner(partnerId)?.hasActiveProduct
            } ?: false

            list.add(PartnerKobeModel(p, contentState, uiState, vertragsNummer, franchiseBezeichnung, activeProduct, this))
        }

        // This write triggers both mediators, which assign kobe and premium to the new models.
        partnerItems.value = list
    }

    /**
     * Does nothing for a null list, so uiState keeps its previous value then.
     */
    private fun applyFranchises(nullablePkModels: List<PartnerKobeModel>?) = nullablePkModels?.let { pkModels ->
        for (pkModel in pkModels) {
            val partnerId = pkModel.partner.partnerId
            // Without an id or a contract list, the premium state is set to null.
            val premium = if (partnerId != null && vertragsPartnerList.value != null)
                vertragsPartnerList.value?.findPartner(partnerId)?.premium else null
            pkModel.premiumInfo.pendingEvent.value = premium
        }
        // Reached for an empty list too, so uiState still turns Hidden when no partner has an id.
        uiState.value = LoadingState.Hidden
    }

    private fun loadData(reload: Boolean, kobeObservable: io.reactivex.Observable<RxResult<CostShare>>) {
        if (reload) {
            disposables.clear()
        }
        // A reload uses the observe sources of both repositories. A first load uses the partners
        // property and observeContracts.
        val partners = if (reload) partnerRepository.observePartners() else partnerRepository.partners
        val vertraege = if (reload) vertragRepository.observeContractDetails() else vertragRepository.observeContracts()

        // The lambda takes one value from each source, on the main thread, and returns Unit, which
        // is what onPrefetchDone receives. A failure in either source goes to onLoadError.
        disposables.add(io.reactivex.Observable
            .combineLatest(
                RxUtils.toResult(partners).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
                RxUtils.toResult(vertraege).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
                { list: List<PartnerView>, vertragsPartnerList: ContractPartnerList ->
                    onPartnersAndVertragsLoaded(list, vertragsPartnerList)
                }
            )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ onPrefetchDone(it) }, { onLoadError(it) })
        )


        // The kobe load runs independently of the partner load, so models may get premiums before
        // amounts, or the other way round.
        disposables.add(RxUtils.subscribeResult(kobeObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()), { costShare ->
            AppLog.info("Loaded kobe")
            onKobeLoaded(costShare)
        }, { e ->
            AppLog.error(e, "Could not load kobe")
            // The error is set before onKobeLoaded(null), so the assignment that follows clears
            // each model's amount to null and leaves the error in place.
            val appError = errorHandler.toAppError(e)
            contentState.value = LoadingState.Error(appError)
            onKobeLoaded(null)
        }))
    }

    /**
     * Runs on every combined emission, so a later emission from either source prefetches again.
     */
    private fun onPrefetchDone(unit: Unit) {
        prefetcher.prefetch()
    }

    /**
     * Clearing partnerItems reaches both mediators, but they do nothing for null. The error on
     * uiState and partnersState is what the view gets, and the prefetch still runs.
     */
    private fun onLoadError(e: Throwable) {
        partnerItems.setValue(null)
        val appError = errorHandler.toAppError(e)
        uiState.setValue(LoadingState.Error(appError))
        prefetcher.prefetch()
        onPartnersError(e)
    }

    private fun onPartnersAndVertragsLoaded(partners: List<PartnerView>, vertragsPartnerList: ContractPartnerList) {
        onPartnersLoaded(partners, vertragsPartnerList)
    }

    /**  Assigns kobe when partner list changes */
    private fun onPartnerListChanged(list: List<PartnerKobeModel>?) {
        // Until the first kobe result sets year, new models get no amount here. onKobeChanged
        // assigns one later.
        year?.let { assignKobeToPartners(it, list) }
    }

    /**  Assigns kobe when kobe changes */
    private fun onKobeChanged(costShare: CostShare?) {
        // Reads kostenbeteiligung.value rather than the argument, which holds the same value.
        year?.let { assignKobeToPartners(it, partnerItems.value) }
    }

    private fun onVertragsChanged(list: List<PartnerKobeModel>?) {
        // Premiums are deferred until the contract list exists. onVertragsPartnerListChanged
        // applies them then.
        if (vertragsPartnerList.value != null) applyFranchises(list)
    }

    private fun onVertragsPartnerListChanged(vertragsPartnerList: ContractPartnerList?) {
        val partners = partnerItems.value
        if (partners != null) applyFranchises(partners)
    }

    /**
     * singleOrNull gives a model null when no amount matches its partner and year, and also when
     * two or more amounts match. For example, two entries for the same partner and year leave that
     * model without an amount.
     */
    fun assignKobeToPartners(year: Int, nullablePkModels: List<PartnerKobeModel>?) = nullablePkModels?.let { pkModels ->
        for (pkModel in pkModels) {
            val partnerId = pkModel.partner.partnerId
            pkModel.kobeInfo.debouncer.value = kostenbeteiligung.value?.amounts?.singleOrNull {
                it.partnerId == partnerId && it.year == year
            }
        }
        // This is Hidden even for an empty list, but it is never reached for null. Without a kobe
        // (its load failed) the error shown stays.
        if (kostenbeteiligung.value != null) contentState.value = LoadingState.Hidden
    }

    /**
     * Does not clear earlier subscriptions. The kobe comes from observeInsurance.
     */
    fun loadPartnersAndKobe() {
        AppLog.info("Loading partners and kobe")
        showLoadingStates()
        loadData(false, vertragRepository.observeInsurance())
    }

    /**
     * Reloads partners and kobe
     */
    fun reloadPartnersAndKobe() {
        // Unlike the first load, the kobe here comes from observeInsuranceSummary, and the partner
        // and contract sources come from their observe variants.
        AppLog.info("Reloading partners and kobe")
        showLoadingStates()
        disposables.clear()
        loadData(true, vertragRepository.observeInsuranceSummary())
    }

    /**
     * Tracks the analytics event before pushing the fragment onto addFragmentEvent. openCard does
     * the same with its own event.
     */
    override fun openMedicalContact(partnerId: String) {
        helper.trackEvent(AnalyticsTracker.AnalyticsEvent.MEDICALCONTACT_PARTNEROVERVIEW)
        addFragmentEvent.setValue(MedicalContactFragment.newInstance(partnerId))
    }

    override fun openCard(partnerId: String) {
        helper.trackEvent(AnalyticsTracker.AnalyticsEvent.INSURANCECARD_PARTNEROVERVIEW)
        addFragmentEvent.setValue(InsuranceCardFragment.newInstance(partnerId))
    }

    /**
     * Only emits the triple on franchiseEvents. Unlike the other actions, it pushes no fragment.
     */
    override fun openFranchise(partnerId: String, vertragsNummer: String, franchiseName: String) {
        franchiseEvents.setValue(Triple(partnerId, vertragsNummer, franchiseName))
    }

    /**
     * Opens another partner overview with no analytics event.
     */
    override fun openPartner(partnerId: String) {
        addFragmentEvent.setValue(PartnerOverviewFragment.newInstance(partnerId))
    }

    override fun onCleared() {
        super.onCleared()
        // After this, changes to partnerItems, kostenbeteiligung or vertragsPartnerList no longer
        // update the models' kobe or premium state.
        contentState.removeSource(partnerItems)
        contentState.removeSource(kostenbeteiligung)
        uiState.removeSource(partnerItems)
        uiState.removeSource(vertragsPartnerList)
        // Stops any load still running, so no result writes into these LiveData after clearing.
        disposables.clear()
    }
}
