/*
 * Drives the overview screen through three child models that all receive the base fragmentEvent:
 * one for announcements, one for partners and one for invoices. Announcements always load, while
 * partners and invoices load only when fullAccess reports full access. onStart refreshes the data
 * and then points isLoading at one source: partner state with full access, or announcement state
 * otherwise, where it also loads the menu from resource arrays. Any value from that source turns
 * loading off. onReady reloads the same sets, and onCleared detaches the sources before clearing
 * the children.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import ch.pelsanix.mobile.myhelsana.data.auth.FullAccessLiveData
import ch.pelsanix.mobile.myhelsana.domain.repository.faktura.FakturaRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.information.InformationRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.CountPrefetcher
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import ch.pelsanix.mobile.myhelsana.main.contact.view.ContactFragment
import ch.pelsanix.mobile.myhelsana.main.health.view.HealthConfirmFragment
import ch.pelsanix.myPelsanix.R
import org.koin.core.component.inject

class OverviewViewModel2(
    partnerRepository: PartnerRepository,
    vertragRepository: ContractRepository,
    fakturaRepository: FakturaRepository,
    informationRepository: InformationRepository,
    languageService: Localization,
    private val authService: CredentialsStore,
    prefetcher: CountPrefetcher,
    errorHandler: AppErrorMapper,
) : BaseViewModel() {

    /**
     * Each child gets the same fragmentEvent, so navigation they request goes through this view
     * model's channel.
     */
    val informationModel = AnnouncementViewModel(informationRepository, languageService, errorHandler, fragmentEvent)
    val partnerModel = PartnerOverviewViewModel(partnerRepository, vertragRepository, prefetcher, errorHandler, fragmentEvent)
    val fakturaModel = InvoiceOverviewViewModel(fakturaRepository, errorHandler, fragmentEvent)
    val singleEvent = SingleEventLiveData<Void>()
    val fullAccess = FullAccessLiveData()
    /**
     * Starts without a value and is only ever set to false here, by the loaded observer.
     */
    private val isLoading = MediatorLiveData<Boolean>()
    /** One observer for both sources, so that each later onStart adds them again without a clash. */
    private val loaded = Observer<Any?> { getIsLoading().value = false }
    /**
     * Koin resolves this lazily on first access, which happens in onStart when there is no full
     * access.
     */
    val modelHelper: MenuViewModel by inject()

    /**
     * Uses the first-load calls, while onReady uses the reload and refresh calls on the same
     * children.
     */
    private fun refreshData() {
        informationModel.loadAnnouncements()
        if (fullAccess.isFullAccess) {
            partnerModel.loadPartnersAndKobe()
            fakturaModel.loadInvoices()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Sources are detached before the children are cleared, so the mediator stops observing
        // their state.
        isLoading.removeSource(partnerModel.partnersState)
        isLoading.removeSource(informationModel.state)

        informationModel.onCleared()
        partnerModel.onCleared()
        fakturaModel.onCleared()
    }

    override fun onStart() {
        refreshData()
        // Both sources are removed whatever was added before, because the access flag can change
        // between starts; removing a source that was never added does nothing in MediatorLiveData.
        isLoading.removeSource(partnerModel.partnersState)
        isLoading.removeSource(informationModel.state)
        if (fullAccess.isFullAccess) {
            // With full access, loading ends on the first partner state value, even though
            // invoices are also loading.
            isLoading.addSource(partnerModel.partnersState, loaded)
        } else {
            modelHelper.loadMenu(
                R.array.overview_items_strings, R.array.overview_items_icon, R.array.overview_items_id
            )
            // Without full access, only the announcement state ends loading.
            isLoading.addSource(informationModel.state, loaded)
        }
    }

    override fun onReady() {
        informationModel.reload()
        if (fullAccess.isFullAccess) {
            partnerModel.reloadPartnersAndKobe()
            fakturaModel.refresh()
        }
    }

    fun addAnnouncement(title: MultiLingualText, text: MultiLingualText, announcementId: String) {
        informationModel.addBanner(title, text, announcementId)
    }

    fun hasWhoamiAccess(): Boolean {
        // A null whoami gives false, the same as an unconfirmed flag.
        return authService.whoami?.isStepUpMailConfirmed == true
    }

    fun openHealthView() {
        showFragment(HealthConfirmFragment.newInstance())
    }

    fun getIsLoading(): MediatorLiveData<Boolean> {
        return isLoading
    }

    fun fireSingleEvent() {
        // Clears the stored value of singleEvent rather than posting a new one.
        singleEvent.clearValue()
    }

    fun openContact() {
        showFragment(ContactFragment.newInstance())
    }
}
