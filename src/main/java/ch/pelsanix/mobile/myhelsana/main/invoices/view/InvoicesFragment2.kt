/*
 * Hosts the invoices and benefits list screen, with a view model shared with the host activity so
 * other screens see the same state. The filter menu item's enabled state, visibility and count
 * badge follow the view model's LiveData; because the menu can be created after those values
 * already exist, onCreateOptionsMenu reads them directly and the observers update them later.
 * Selections from the view model lead to a message screen, a benefit detail fragment, a sort popup
 * or any fragment it supplies. A navigation target passed through newInstance is applied once, on
 * the first resume, and then cleared.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.benefit.Benefit
import app.databinding.RefreshListBinding
import app.log.AppLog
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.BenefitsSortModeAdapter
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.CategoryFilterState
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.CategoryHeaderViewModel
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesBenefitsTab
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesViewModel2
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageIntentFactory
import ch.pelsanix.mobile.myhelsana.util.autoCleanedFragmentValue
import ch.pelsanix.mobile.myhelsana.util.setupActionView
import ch.pelsanix.mobile.myhelsana.util.setupBadge
import ch.pelsanix.mobile.myhelsana.util.updateBadgeVisibility
import com.google.android.material.badge.BadgeDrawable
import invoice.Invoice
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import recycler.createViewTypeProvider

class InvoicesFragment2 : BindingFragment<InvoicesViewModel2, RefreshListBinding>() {
    override val screenType: AnalyticsTracker.ScreenView = AnalyticsTracker.ScreenView.INVOICES

    override val layoutId: Int = R.layout.fragment_benefits

    /**
     * sharedViewModel scopes the instance to the host activity, not to this fragment.
     */
    override val viewModel: InvoicesViewModel2 by sharedViewModel()

    /**
     * Null until onCreateOptionsMenu runs, so observers that fire earlier update nothing through
     * the safe calls below.
     */
    private var filterItem: MenuItem? = null

    /**
     * Built lazily on first use, which needs an attached context.
     */
    private val filterBadgeView by autoCleanedFragmentValue {
        BadgeDrawable.create(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the badge on every resume with the current selected count.
        filterItem?.let { filterItem ->
            filterBadgeView.setupBadge(filterItem, resources, viewModel.selectedNavItem.value)
        }

        // Selects the tab given at creation; clearing the arguments afterwards keeps later resumes
        // from selecting it again.
        arguments?.let {
            val itemId = it.getInt(NAVIGATION_TARGET_ARG)
            viewModel.navSwitcher.selectNavigationItem(itemId)
        }

        arguments = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            binding?.apply {
                // Items that are CategoryHeaderViewModel get the sort header layout and all others
                // the invoice row; in the second list, CategoryFilterState items get the category
                // header and the rest the benefit row.
                setRefreshStatus(createViewTypeProvider {
                    if (it is CategoryHeaderViewModel) R.layout.item_invoice_sort_header else R.layout.item_invoice
                })
                setLoadingStatus(createViewTypeProvider {
                    if (it is CategoryFilterState) R.layout.item_benefit_category_header else R.layout.item_benefit
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.leistung_zahlungen)

        observeMessages()
        observeSortOptions()
        observeFilterCount()
        observeFilterEnabled()
        observeFilterVisible()

        // A selected benefit opens its detail fragment through showFragment.
        viewModel.benefitSelection.observe(viewLifecycleOwner, Observer(this::applySortMode))
        viewModel.benefitsSelected.observe(viewLifecycleOwner, Observer(this::updateFilterIcon))

        viewModel.fragmentHolder.observe(viewLifecycleOwner, Observer(this::showFragment))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_filter, menu)
        filterItem = menu.findItem(R.id.filter)

        filterItem?.apply {
            // Comparing with true treats a LiveData that has not been set yet as false, so the
            // item starts disabled or hidden.
            isEnabled = viewModel.invoicesVisible.value == true
            isVisible = viewModel.benefitsVisible.value == true

            setupActionView(this@InvoicesFragment2)

            filterBadgeView.setupBadge(this, resources, viewModel.selectedNavItem.value)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the filter tap as handled; other items return false so other
        // handlers can take them.
        return if (item.itemId == R.id.filter) {
            InvoicesFragment.newInstance().show(childFragmentManager, "BENEFIT_FILTER_DIALOG")
            true
        } else {
            false
        }
    }

    private fun observeMessages() {
        viewModel.invoiceSelection.observe(
            viewLifecycleOwner, Observer(this::showInvoiceMessage)
        )
    }

    private fun showInvoiceMessage(faktura: Invoice) {
        val intent = MessageIntentFactory.createInvoiceIntent(requireContext(), faktura)
        startActivity(intent)
    }

    private fun observeFilterEnabled() {
        viewModel.invoicesVisible.observe(viewLifecycleOwner, Observer(this::applyFilterEnabled))
    }

    private fun applyFilterEnabled(enabled: Boolean) {
        filterItem?.isEnabled = enabled
    }

    private fun observeFilterVisible() {
        viewModel.benefitsVisible.observe(viewLifecycleOwner, Observer(this::applyFilterVisible))
    }

    private fun applyFilterVisible(visible: Boolean) {
        filterItem?.isVisible = visible
    }

    private fun observeSortOptions() {
        viewModel.benefitSortHolder.events.observe(viewLifecycleOwner, Observer(this::showSortMenu))
    }

    /**
     * The event carries no data; the popup's adapter gets the view model, and the popup is
     * anchored to the sortMode view inside the list.
     */
    private fun showSortMenu(event: Unit) {
        val context = requireContext()
        val adapter = BenefitsSortModeAdapter(viewModel)

        InvoicesSortView(context, R.style.PopupTheme, adapter).apply {
            setAnchorView(requireViewBinding().listView.root.findViewById(R.id.sortMode))
            show()
        }
    }

    private fun observeFilterCount() {
        viewModel.selectedNavItem.observe(viewLifecycleOwner, Observer(this::onFilterCountChanged))
    }

    /**
     * The count, null included, goes to updateBadgeVisibility unchanged.
     */
    private fun onFilterCountChanged(filterCount: Int?) {
        AppLog.log("filter count changed: $filterCount")
        filterBadgeView.updateBadgeVisibility(filterCount)
    }

    private fun applySortMode(benefit: Benefit) {
        showFragment(BenefitDetailFragment.newInstance(benefit))
    }

    /**
     * Only a true value re-creates the badge; false or null leaves it as it is.
     */
    private fun updateFilterIcon(selected: Boolean?) {
        if (selected == true) {
            filterItem?.let { filterItem ->
                filterBadgeView.setupBadge(filterItem, resources, viewModel.selectedNavItem.value)
            }
        }
    }

    companion object {
        private const val NAVIGATION_TARGET_ARG = "NAVIGATION_TARGET_ARG"

        /**
         * Without a target no arguments are set, so onResume selects nothing.
         */
        fun newInstance(navigationTarget: InvoicesBenefitsTab? = null): InvoicesFragment2 {
            return InvoicesFragment2().apply {
                navigationTarget?.let {
                    arguments = Bundle().apply {
                        putInt(NAVIGATION_TARGET_ARG, it.itemId)
                    }
                }
            }
        }
    }
}
