/*
 * Base view model for contract lists. It combines a contract-partner stream with the partner
 * stream, turns each result into ContractItem rows and publishes a premium amount, a loading state
 * and empty flags as LiveData. onStart subscribes to observeContracts, and onReady drops that
 * subscription and subscribes to observeContractDetails instead. Each combined emission goes
 * through combineResults, which either reports an error or calls buildContracts with the partners
 * left by the optional filter. Subclasses set the header and may install a filter before loading
 * starts.
 */
package ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel

import androidx.lifecycle.MutableLiveData
import app.dravovex.AmountWithCurrency
import app.dravovex.Contract
import app.dravovex.ContractPartnerList
import app.log.AppLog
import app.loadingstate.LoadingState
import app.partner.PartnerView
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class ContractsBaseViewModel(
    private val vertragRepository: ContractRepository,
    private val partnerRepository: PartnerRepository,
    private val errorHandler: AppErrorMapper
) : DisposableViewModel() {

    /**
     * Holds the amount chosen by updateSelection. Java and binding code see it through
     * getContract.
     */
    @get:JvmName("getContract")
    val vertragsPartnerList = MutableLiveData<AmountWithCurrency>()
    val contracts = MutableLiveData<List<ContractItem>>()
    @get:JvmName("getStatus")
    val errorLiveData = MutableLiveData<LoadingState?>()
    @get:JvmName("getContainer")
    val header = MutableLiveData<LocalizedText>()
    /**
     * hasNoContracts and hasContracts are exposed to Java and binding code as getIsRefreshing and
     * getIsSaving.
     */
    @get:JvmName("getIsRefreshing")
    val hasNoContracts = MutableLiveData(false)
    @get:JvmName("getIsSaving")
    val hasContracts = MutableLiveData(false)

    /**
     * A null filter lets every partner through.
     */
    private var filter: ((PartnerView) -> Boolean)? = null

    override fun onStart() {
        loadContracts()
    }

    /**
     * Clearing first stops the observeContracts subscription, so only the details stream keeps
     * writing the LiveData.
     */
    override fun onReady() {
        disposables.clear()
        loadVertraege(vertragRepository.observeContractDetails())
    }

    fun loadContracts() {
        loadVertraege(vertragRepository.observeContracts())
    }

    /**
     * The filter is read only when buildContracts runs, so setting it does not rebuild the current
     * list.
     */
    fun setFilter(filter: ((PartnerView) -> Boolean)?) {
        this.filter = filter
    }

    private fun filterPartners(partners: List<PartnerView>) =
        filter?.let { f -> partners.filter(f) } ?: partners

    private fun handleError(error: Throwable) {
        AppLog.error(error, "Could not load: ${error.message}")
        errorLiveData.setValue(LoadingState.Error(errorHandler.toAppError(error)))
    }

    private fun loadVertraege(vertragsPartnerList: io.reactivex.Observable<RxResult<ContractPartnerList>>) {
        AppLog.info("Loading vertraege")
        showLoadingIfEmpty()
        subscribeToLoad(vertragsPartnerList)
    }

    /**
     * The loading state is set only while contracts.getValue() returns null, so a reload does not replace
     * an existing list with a spinner.
     */
    private fun showLoadingIfEmpty() {
        if (contracts.getValue() == null) {
            errorLiveData.setValue(LoadingState.Loading)
        }
    }

    private fun updateSelection(vertragsPartnerList: ContractPartnerList, partners: List<PartnerView>) {
        // A single partner shows its own amount, several partners show the total
        val selection = if (partners.size == 1) {
            // A partner without partnerId or without a matching entry gives null. The previous
            // amount then stays. An empty partner list takes the total branch.
            partners.first().partnerId?.let { vertragsPartnerList.findPartner(it) }?.premium
        } else {
            vertragsPartnerList.total
        }
        selection?.let { this.vertragsPartnerList.setValue(it) }
    }

    private fun subscribeToLoad(vertragsPartnerList: io.reactivex.Observable<RxResult<ContractPartnerList>>) {
        // combineLatest emits once both streams have emitted, then on every later emission of
        // either, paired with the latest value of the other. Both inputs are observed on the main
        // thread, so combineResults sets LiveData there. The combiner returns Unit, which is why
        // onLoaded gets nothing useful.
        disposables.add(io.reactivex.Observable.combineLatest(vertragsPartnerList.observeOn(AndroidSchedulers.mainThread()), partnerRepository.partners.observeOn(AndroidSchedulers.mainThread())) { vertragsEvent, partnerEvent ->
                combineResults(vertragsEvent, partnerEvent)
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(::onLoaded, ::onLoadFailed))
    }

    private fun combineResults(vertragsEvent: RxResult<ContractPartnerList>, partnerEvent: RxResult<List<PartnerView>>) {
        when {
            // The contract error is checked first, so when both streams fail only that one is
            // reported.
            vertragsEvent is RxResult.Error -> handleError(vertragsEvent.throwable)
            partnerEvent is RxResult.Error -> handleError(partnerEvent.throwable)
            else -> {
                // A throw from these casts or the !! reaches onLoadFailed through the combiner,
                // and that ends the subscription.
                val partners = (partnerEvent as RxResult.Next<List<PartnerView>>).value
                buildContracts((vertragsEvent as RxResult.Next<ContractPartnerList>).value!!, partners)
                // Hidden is set only after the items are built, so the list is in place when the
                // loading state goes away.
                errorLiveData.setValue(LoadingState.Hidden)
            }
        }
    }

    private fun onLoaded(nothing: Unit) {
        AppLog.info("loaded vertraege")
    }

    /**
     * Handles errors of the stream itself. Errors delivered as RxResult.Error are handled in
     * combineResults.
     */
    private fun onLoadFailed(error: Throwable) {
        handleError(error)
    }


    /**
     * Partners without partnerId or without a matching entry are skipped with a warning. Items
     * keep the partner order. hasContracts and hasNoContracts are always opposites.
     */
    protected open fun buildContracts(vertragsPartnerList: ContractPartnerList, partners: List<PartnerView>) {
        // Example: partners A with two contracts, B without partnerId and C with one contract, and
        // no filter. That gives three items, A's two then C's. B is skipped, and with three
        // partners the total is shown.
        val contracts = mutableListOf<ContractItem>()
        val vertraege = mutableListOf<Contract>()
        val filteredPartners = filterPartners(partners)
        filteredPartners.forEach { partner ->
            val vertragsPartner = partner.partnerId?.let { vertragsPartnerList.findPartner(it) }
            if (vertragsPartner == null) {
                AppLog.warn("No vertragsPartner found for partnerId ${partner.partnerId}")
                return@forEach
            }
            vertraege.addAll(vertragsPartner.contracts)
            contracts.addAll(vertragsPartner.contracts.map { ContractItem(it, partner) })
        }
        // Uses the filtered partners. If a filter leaves 1 of 3 partners, that partner's premium
        // is shown instead of the total.
        updateSelection(vertragsPartnerList, filteredPartners)
        this.contracts.setValue(contracts)
        hasContracts.setValue(contracts.isNotEmpty())
        hasNoContracts.setValue(contracts.isEmpty())
    }

}
