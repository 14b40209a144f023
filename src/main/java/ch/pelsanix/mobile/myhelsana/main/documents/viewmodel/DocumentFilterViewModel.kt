/*
 * Builds the filter groups for documents and hands the chosen ones to a DocumentsViewModel.
 * setDocumentViewModel must run before refresh. On its first call it either reuses the filter list
 * already held by the documents view model or builds a category group and a year group from the
 * loaded documents. The filter UI reads and changes the groups through the FilterHost members.
 * refresh then pushes filterGroupList back with setFilter and calls clearValue on status.
 */
package ch.pelsanix.mobile.myhelsana.main.documents.viewmodel

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.domain.model.document.Document
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.getYear
import ch.pelsanix.myPelsanix.R
import filter.FilterGroup
import filter.FilterGroupListModel
import filter.FilterHost
import filter.FilterModel
import app.log.AppLog

class DocumentFilterViewModel : BaseViewModel(), FilterHost<Document> {

    private var documentViewModel: DocumentsViewModel? = null
    private var selectedFilters: FilterGroupListModel<Document>? = null

    private val filterEvent = SingleEventLiveData<Void?>()

    /**
     * The when covers every DocumentCategory with no else branch, so adding a category forces a
     * new label here.
     */
    private fun DocumentCategory.toFilterLabel(): LocalizedText {
        val resId = when (this) {
            DocumentCategory.POLICIES -> R.string.document_filter_type_POLICIES
            DocumentCategory.INVOICE_REMINDERS -> R.string.document_filter_type_INVOICES_REMINDERS
            DocumentCategory.PAYMENTS -> R.string.document_filter_type_PAYMENTS
            DocumentCategory.TAX_STATEMENTS -> R.string.document_filter_type_TAX_STATEMENTS
            DocumentCategory.VARIOUS -> R.string.document_filter_type_VARIOUS
        }

        return StringResourceLabel(resId)
    }

    // Reuses the filters already applied, otherwise builds them from the loaded documents
    private fun applyLoadedState(viewModel: DocumentsViewModel) {
        // The elvis returns the Unit result of buildFilterOptions, so filters are only built when
        // none are set yet.
        val filters = viewModel.filter ?: return buildFilterOptions(viewModel.documentModels)
        setSelectedFilters(filters)
    }

    // Offers only the categories and years that occur in the given documents
    private fun buildFilterOptions(list: List<DocumentModel>?) {
        // A null list yields two empty groups. Documents without a type are skipped, and years are
        // deduplicated and sorted ascending; for example, creation years 2021, 2019, 2021 become
        // 2019, 2021.
        val types = list?.map { it.document.documentType }?.filterNotNull()?.distinct().orEmpty()
        val years = list?.map { getYear(it.document.createdOn) }?.distinct()?.sorted().orEmpty()

        // Several document types can map to one category, so the result is deduplicated; types
        // that map to null are dropped.
        val categories = types.map { DocumentCategory.fromDocumentType(it) }.filterNotNull().distinct()
        // Iterating the enum keeps the declaration order of the categories, not the order in which
        // documents list them.
        val sortedCategories = DocumentCategory.values()
            .filter { it in categories }
            .map { FilterModel(it, false, true, MutableLiveData<LocalizedText>(it.toFilterLabel())) }

        val sortedYears = years.map {
            FilterModel(YearFilter(it), false, true, MutableLiveData<LocalizedText>(TextLabel(it.toString())))
        }

        val filterTypeGroup = FilterGroup(StringResourceLabel(R.string.document_filter_type), sortedCategories)
        val filterYearGroup = FilterGroup(StringResourceLabel(R.string.general_filter_jahre), sortedYears)

        // Replaces any previously held groups with the freshly built ones.
        setSelectedFilters(FilterGroupListModel(listOf(filterTypeGroup, filterYearGroup)))
    }

    override val filterGroupList: FilterGroupListModel<Document>?
        get() = selectedFilters

    fun setDocumentViewModel(value: DocumentsViewModel?) {
        // The groups are set up only once, while no view model is held yet; later calls just swap
        // the reference.
        if (documentViewModel == null) {
            applyLoadedState(value!!)
        }

        documentViewModel = value
    }

    fun setSelectedFilters(filters: FilterGroupListModel<Document>?) {
        this.selectedFilters = filters
    }

    override val status: SingleEventLiveData<Void?> = filterEvent

    override fun refresh() {
        AppLog.info("Changed filters: $filterGroupList")
        // Needs setDocumentViewModel to have been called first, because documentViewModel is
        // dereferenced with !!.
        documentViewModel!!.setFilter(filterGroupList)
        status.clearValue()
    }
}
