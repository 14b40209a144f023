/*
 * Builds and holds the filter groups for a list of benefits, acting as their filter host. The
 * first attachView call either reuses the view model's existing benefitFilter or builds new groups
 * from its benefitItems. Later calls only swap the view and keep the current groups. refresh
 * writes the group list back to the attached view, so it needs attachView to have run first.
 * Groups are a category group and, only for favor users with more than one partner, a person
 * group.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import androidx.lifecycle.MutableLiveData
import app.benefit.Benefit
import app.log.AppLog
import app.partner.PartnerView
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextLabel
import ch.pelsanix.myPelsanix.R
import filter.FilterGroup
import filter.FilterGroupListModel
import filter.FilterHost
import filter.FilterModel

class InvoiceFilters(private val authService: CredentialsStore) : BaseViewModel(), FilterHost<Benefit> {

    private var view: InvoicesViewModel2? = null
    override var filterGroupList: FilterGroupListModel<Benefit>? = null
    private val filterLabels = mapOf(
            ServiceProviderCategory.HOSPITALS to R.string.filter_leistung_lerbKatCode1001,
            ServiceProviderCategory.SPECIALISTS to R.string.filter_leistung_lerbKatCode1004,
            ServiceProviderCategory.CONSULTATION to R.string.filter_leistung_lerbKatCode1005,
            ServiceProviderCategory.PHARMACIES to R.string.filter_leistung_lerbKatCode1008,
            ServiceProviderCategory.OTHER to R.string.filter_leistung_lerbKatCode1010
    )
    override val status = SingleEventLiveData<Void?>()

    override fun refresh() {

        AppLog.log("Changed filters: $filterGroupList")
        // Throws if refresh runs before any view is attached.
        view!!.benefitFilter = filterGroupList
        status.clearValue()
    }

    fun attachView(value: InvoicesViewModel2?) {
        // Filters load only on the first attach, and a null first argument throws there. Later
        // attaches keep filterGroupList as it is.
        if (view === null) {
            loadFilters(value!!)
        }
        view = value
    }

    /**
     * Every category reached by categoryOf needs an entry in filterLabels, or building the filters
     * fails with this error.
     */
    private fun getFilterTitle(filter: ServiceProviderCategory): LocalizedText = filterLabels[filter]?.let { StringResourceLabel(it) }
            ?: error("Filter $filter has not been added to providerToStringMapping $filterLabels")

    /**
     * The title is the first name of the first partner whose partnerId matches; it is null
     * when none matches.
     */
    private fun getPartnerFilterTitle(filter: PartnerFilter, partners: List<PartnerView?>): LocalizedText
            = TextLabel(partners.firstOrNull { p -> p?.partnerId == filter.partnerId}?.vorname)

    private fun loadFilters(viewModel: InvoicesViewModel2) {
        val existingFilters = viewModel.benefitFilter
        // Reusing the view model's list keeps its earlier groups instead of rebuilding them from
        // the items.
        if (existingFilters !== null) {
            filterGroupList = existingFilters
        } else {
            buildFilters(viewModel.benefitItems)
        }
    }

    private fun buildFilters(list: List<BenefitModel>?) {

        val allProviders = list.orEmpty().mapNotNull { it.benefit.invoice?.provider?.group }.distinct()
        val filters = allProviders.map { ServiceProviderCategory.categoryOf(it) }.distinct()

        // Iterating the enum values, rather than the found categories, orders the category filters
        // by enum declaration, not by where they first appear in the list.
        val filterModels = ServiceProviderCategory.values()
                .filter { filters.contains(it) }
                .map {
                    FilterModel(it, false, true,
                            MutableLiveData(getFilterTitle(it))) }

        val categoryGroup = FilterGroup(StringResourceLabel(R.string.leistung_filterBy_leistungArt), filterModels)

        // Benefits without partnerData become null entries, which distinctBy merges into one. They
        // sort before real ids and are dropped when the models are built.
        val distinctPeople = list.orEmpty().map { it.benefit.invoice?.partnerData?.let { PartnerView(it) } }
                .distinctBy { it?.partnerId }
                .sortedBy { it?.partnerId }

        val peopleModels = distinctPeople
                .mapNotNull { it?.partnerId?.let { PartnerFilter(it) } }
                .map { FilterModel(it, false, true, MutableLiveData(getPartnerFilterTitle(it, distinctPeople))) }

        val personGroup = FilterGroup(StringResourceLabel(R.string.general_people), peopleModels)
        // The people filter is only offered to favor users with more than one person.
        val isFavor = authService.whoami?.isFavor == true
        // For example, a favor user whose benefits name partners 1 and 2 gets two groups. With
        // only partner 1, or as a non-favor user, only the category group is shown.
        val favorPersonGroup = if(isFavor && personGroup.filterModels.size > 1) personGroup else null
        filterGroupList = FilterGroupListModel(listOfNotNull(categoryGroup, favorPersonGroup))
    }
}
