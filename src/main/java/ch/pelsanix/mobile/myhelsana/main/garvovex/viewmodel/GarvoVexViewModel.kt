/*
 * Drives the franchise selection screen. It loads the partner, the contract's current product and
 * the franchise options with their dates, and records the user's chosen change in the shared
 * FranchiseChangeModel. Loads run on the io scheduler and report through LiveData, and failures
 * become an alert plus a LoadingState.Error. The active button choice lives in buttonsModel, whose
 * changes feed alertBar so that a shown alert is hidden when the choice changes. submitFranchise
 * stores an update and signals saving only when the chosen franchise differs from the contract's
 * one and a validFrom date is known.
 */
package ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.dravovex.Contract
import app.information.FranchiseDataWrapper
import app.information.FranchiseItemsWrapper
import app.loadingstate.LoadingState
import app.order.FranchiseUpdateChangeWrapper
import app.partner.PartnerView
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auftrag.FranchiseUpdateChangeDto
import ch.pelsanix.mobile.myhelsana.data.information.FranchiseItemsDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import ch.pelsanix.mobile.myhelsana.domain.repository.information.InformationRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.subscribeResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.unwrap
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.formatDateLocalized
import ch.pelsanix.mobile.myhelsana.util.HtmlUtils
import java.util.Date
import io.reactivex.disposables.Disposable
import io.reactivex.Observable

class GarvoVexViewModel(
    private val vertagRepository: ContractRepository,
    private val partnerRepository: PartnerRepository,
    private val informationRepository: InformationRepository,
    private val errorHandler: AppErrorMapper,
    private val context: Application,
    private val franchiseChangeModel: FranchiseChangeModel
) : DisposableViewModel() {

    private var selectedFranchise: Franchise? = null
    private var franchiseDisposable: Disposable? = null
    private var franchiseItems: List<FranchiseItemsWrapper> = listOf(
        FranchiseItemsWrapper(FranchiseItemsDto(false, Franchise.KVG_ADULT_300)),
        FranchiseItemsWrapper(FranchiseItemsDto(false, Franchise.KVG_CHILD_500)),
        FranchiseItemsWrapper(FranchiseItemsDto(false, Franchise.KVG_ADULT_1000)),
        FranchiseItemsWrapper(FranchiseItemsDto(false, Franchise.KVG_ADULT_1500)),
        FranchiseItemsWrapper(FranchiseItemsDto(false, Franchise.KVG_ADULT_2000)),
        FranchiseItemsWrapper(FranchiseItemsDto(false, Franchise.KVG_ADULT_2500))
    )

    val alertBar = MediatorLiveData<AlertBar.AlertState>()
    val alertBanner = MutableLiveData<AlertBar.AlertState>()
    val events = MutableLiveData<LoadingState>()
    val saveEvent = SingleEventLiveData<Void>()
    val closeEvent = SingleEventLiveData<Void>()

    private fun onPartnerLoaded(partner: PartnerView) = applyPartner(partner)

    private fun onPartnerError(throwable: Throwable) = showErrorFor(throwable)

    private fun updateButtons(franchise: Franchise) {
        buttonsModel.setButtons(franchiseItems, franchise)
    }

    /**
     * Replaces the options with the loaded items and, once selectFranchise has set
     * selectedFranchise, reposts the buttons with it as the preselection candidate; the banner
     * receives increaseDate first and validFrom second.
     */
    private fun applyFranchiseData(data: FranchiseDataWrapper) {
        this.franchiseItems = data.items
        selectedFranchise?.let(::updateButtons)
        validFrom.postValue(data.validFrom)
        showIncreaseDateBanner(data.increaseDate, data.validFrom)
    }

    /**
     * Shows the loading state only while no validFrom date has been loaded, so reloads keep the
     * current content visible; loadFranchise later replaces it with Hidden on success or Error on
     * failure.
     */
    private fun requireValidFrom() {
        val validFrom = validFrom.value
        if (validFrom == null) {
            events.postValue(LoadingState.Loading)
        }
    }

    /**
     * The partner stored here is read back by FranchiseUpdateViewModel.loadFromModel.
     */
    private fun applyPartner(partner: PartnerView) {
        franchiseChangeModel.partner = partner
        partnerName.postValue(partner.fullName)
    }

    private fun selectFranchiseFromPartners(
        contracts: List<Contract>,
        partnerId: String,
        vertragsNummer: String
    ) {
        // Takes the first product that has a document, from the first contract matching both
        // vertragsNummer and partnerId. If nothing matches, selection, productId and selectedFranchiseLive
        // all become null.
        val product = contracts
            .firstOrNull { it.contractNumber == vertragsNummer && it.partnerId == partnerId }
            ?.products
            ?.firstOrNull { it.hasDocument }
        // The selection written here is what submitFranchise compares against and what
        // FranchiseUpdateViewModel later saves.
        franchiseChangeModel.selection = product
        productId.postValue(product?.produkteId)
        selectedFranchiseLive.postValue(product?.franchise)
    }

    val partnerName = MutableLiveData<String>()
    val productId = MutableLiveData<String>()

    val selectedFranchiseLive = MutableLiveData<Franchise>()

    val buttonsModel = FranchiseButtonsModel()

    val validFrom = MutableLiveData<Date>()

    private fun showError(message: String) {
        alertBar.postValue(AlertBar.AlertState.Alert(message = message))
    }

    /**
     * Called as (increaseDate, validFrom): the validFrom date fills the first placeholder of the
     * notice text and increaseDate the second, both formatted as day, full month name and year.
     */
    private fun showIncreaseDateBanner(from: Date, until: Date) {
        val fromDate = formatDateLocalized(until, "d. MMMM yyyy")
        val increaseDateFormatted = formatDateLocalized(from, "d. MMMM yyyy")

        val increaseDateText = context.getString(R.string.franchise_fristen, fromDate, increaseDateFormatted)
        val headline = context.getString(R.string.general_wichtige_information)
        alertBanner.postValue(
            AlertBar.AlertState.Alert(
                message = HtmlUtils.fromHtml2(increaseDateText),
                iconResId = 0,
                backgroundColorResId = R.color.signalYellow,
                textColorResId = R.color.black,
                title = headline,
                textVerticalPadding = R.dimen.alertbar_banner_text_vertical_padding,
                dismissable = true
            )
        )
    }

    private fun showNoMutationWarning() {
        val text = context.getString(R.string.general_form_no_mutation)
        alertBar.postValue(
            AlertBar.AlertState.Alert(
                message = text,
                iconResId = 0,
                backgroundColorResId = R.color.signalRed,
                textColorResId = R.color.white
            )
        )
    }

    /**
     * If the partner is absent from the contract data, an empty contract list is passed on, so no
     * product can match.
     */
    fun loadContractFranchise(partnerId: String, vertragsNummer: String) {
        disposables.add(
            vertagRepository
                .observeContracts()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeResult(
                    {
                        val contractPartner = it.findPartner(partnerId)
                        val contracts = contractPartner?.contracts ?: emptyList()
                        selectFranchiseFromPartners(contracts, partnerId, vertragsNummer)
                    },
                    { showErrorFor(it) }
                )
        )
    }

    private fun emitSaveEvent() {
        saveEvent.clearValue()
    }

    /**
     * Each subscription overwrites franchiseDisposable, so loadFranchiseData can remove only the
     * latest one; success posts Hidden to end the loading state set by requireValidFrom.
     */
    private fun loadFranchise(
        franchiseObservable: Observable<RxResult<FranchiseDataWrapper>>
    ) {
        disposables.add(
            franchiseObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeResult(
                    {
                        applyFranchiseData(it)
                        events.postValue(LoadingState.Hidden)
                    },
                    { showErrorFor(it) }
                )
                .also { franchiseDisposable = it }
        )
    }

    /**
     * Returns null, so no update is stored, when no button is active or no validFrom date has
     * loaded yet.
     */
    private fun buildUpdateModel(): FranchiseUpdateChangeWrapper? {
        val franchise = buttonsModel.activeFranchise.value ?: return null
        val date = validFrom.value ?: return null
        val dto = FranchiseUpdateChangeDto(franchise, date)
        return FranchiseUpdateChangeWrapper(dto)
    }

    private fun showErrorFor(throwable: Throwable) {
        val error = errorHandler.toAppError(throwable)
        showError(error.message)
        events.postValue(LoadingState.Error(error))
    }

    /**
     * Posts Hidden only over an Alert, so a state that is already hidden or unset is not reposted.
     */
    private fun clearAlertIfPresent() {
        if (alertBar.value is AlertBar.AlertState.Alert) {
            alertBar.postValue(AlertBar.AlertState.Hidden)
        }
    }

    private fun onFranchiseChanged(franchise: Franchise) {
        clearAlertIfPresent()
    }

    private fun findPartner(
        partnerId: String,
        partners: List<PartnerView>
    ): PartnerView {
        // single throws when no partner, or more than one, has this partnerId; loadPartner routes
        // that to the error alert.
        return partners.single { it.partnerId == partnerId }
    }

    init {
        // Every change of the active button runs onFranchiseChanged, which hides a shown alert
        // such as the no-change warning; onCleared removes this source again.
        alertBar.addSource(buttonsModel.activeFranchise) {
            onFranchiseChanged(it)
        }
    }

    fun submitFranchise() {

        // For example, an active KVG_ADULT_1000 against a contract product with KVG_ADULT_300
        // stores the update and calls emitSaveEvent. Equal values, including both null, show the
        // no-change warning instead. A null selection with an active choice counts as a change.
        val franchise = buttonsModel.activeFranchise.value
        val franchise1 = franchiseChangeModel.selection?.franchise

        if (franchise != franchise1) {
            buildUpdateModel()?.let { update ->
                franchiseChangeModel.update = update
                emitSaveEvent()
            }
        } else {
            showNoMutationWarning()
        }
    }

    fun emitCloseEvent() {
        closeEvent.clearValue()
    }

    /**
     * Does nothing before selectFranchise has set a franchise; otherwise it removes the previous
     * franchise subscription from disposables before reloading through reloadFranchiseData.
     */
    fun loadFranchiseData() {
        selectedFranchise?.let {
            requireValidFrom()
            franchiseDisposable?.let { previous -> disposables.remove(previous) }
            loadFranchise(informationRepository.reloadFranchiseData(it))
        }
    }

    override fun onCleared() {
        alertBar.removeSource(buttonsModel.activeFranchise)
        super.onCleared()
    }

    /**
     * Franchise.valueOf throws IllegalArgumentException for a name that is not a constant; the
     * franchise set here is the one later reloads use.
     */
    fun selectFranchise(franchiseName: String) {
        requireValidFrom()
        val franchise = Franchise.valueOf(franchiseName)
        selectedFranchise = franchise
        loadFranchise(informationRepository.getFranchiseData(franchise))
    }

    /**
     * Keeps the partner whose partnerId equals partnerId and stores it in the shared model.
     */
    fun loadPartner(partnerId: String) {
        // Only the first emitted partner list is used, because of take(1L).
        disposables.add(
            partnerRepository
                .partners
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unwrap()
                .take(1L)
                .map { findPartner(partnerId, it) }
                .subscribe({ onPartnerLoaded(it) }, { onPartnerError(it) })
        )
    }
}
