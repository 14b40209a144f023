/*
 * Shows the orders list screen, with a sort popup, a filter menu item carrying a count badge, and
 * navigation to order details and order messages. After the view is created, the fragment observes
 * several LiveData sources on the view model and reacts to each one: it opens the sort popup,
 * enables the filter item, updates the badge, or starts navigation. The filter menu item only
 * exists once onCreateOptionsMenu has run. Because of that, the enable state and the badge are
 * also applied there, and observer emissions may arrive before the item exists.
 */
package ch.pelsanix.mobile.myhelsana.main.orders.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageIntentFactory
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderSortViewModel
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrdersViewModel
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.SortModeSelector
import ch.pelsanix.mobile.myhelsana.util.autoCleanedFragmentValue
import ch.pelsanix.mobile.myhelsana.util.setupActionView
import ch.pelsanix.mobile.myhelsana.util.setupBadge
import ch.pelsanix.mobile.myhelsana.util.updateBadgeVisibility
import ch.pelsanix.myPelsanix.R
import com.google.android.material.badge.BadgeDrawable
import app.databinding.OrdersListBinding2
import app.log.AppLog
import app.order.OrderRecord
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import recycler.createViewTypeProvider

class OrdersFragment2 : BindingFragment<OrdersViewModel, OrdersListBinding2>() {

    override val layoutId: Int
        get() = R.layout.fragment_orders
    override val screenType
        get() = AnalyticsTracker.ScreenView.ORDERS

    // Shared with the activity so the filter dialog works on the same instance
    override val viewModel: OrdersViewModel by sharedViewModel()

    /**
     * The badge is created lazily from requireContext, so it must only be touched while the
     * fragment is attached.
     */
    private val filterBadgeView by autoCleanedFragmentValue { BadgeDrawable.create(requireContext()) }
    /**
     * This stays null until onCreateOptionsMenu inflates the menu, so setFilterEnabled does
     * nothing before that.
     */
    private var filterMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This makes the framework call onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = super.onCreateView(inflater, container, savedInstanceState)?.also {
        // Rows whose model is an OrderSortViewModel use the header layout, and every other model
        // uses the order item layout. This only runs when super returned a view.
        binding.setViewModel(createViewTypeProvider { model ->
            when (model) {
                is OrderSortViewModel -> R.layout.item_order_header
                else -> R.layout.item_order
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.general_orders_title)

        // Every observer is tied to viewLifecycleOwner, so it stops receiving updates when the
        // view is destroyed.
        observeSortRequests()
        observeFilterEnabled()
        observeOrderNavigation()
        observeSelectedOrder()
        observeFilterCount()
    }

    private fun observeFilterCount() {
        viewModel.getOrderCount().observe(viewLifecycleOwner, ::onFilterCountChanged)
    }

    private fun onFilterCountChanged(orderCount: Int?) {
        AppLog.log("filter count changed: $orderCount")
        filterBadgeView.updateBadgeVisibility(orderCount)
    }

    private fun observeSelectedOrder() {
        // A null selection is ignored, and a non-null order starts the activity built by
        // MessageIntentFactory.
        viewModel.getSelectedOrder().observe(viewLifecycleOwner) { it?.let(::showOrderTitle) }
    }

    private fun showOrderTitle(order: OrderRecord) {
        startActivity(MessageIntentFactory.createOrderIntent(requireContext(), order))
    }

    private fun observeFilterEnabled() {
        viewModel.getHasOrders().observe(viewLifecycleOwner, ::setFilterEnabled)
    }

    private fun setFilterEnabled(enabled: Boolean) {
        // An emission that arrives before the menu exists is not stored, so the item keeps its
        // default state until the next value.
        filterMenuItem?.also {
            it.isEnabled = enabled
        }
    }

    private fun observeOrderNavigation() {
        viewModel.getHeaderModel().observe(viewLifecycleOwner, ::navigateToOrder)
    }

    private fun navigateToOrder(orderId: String?) {
        // A null id leaves the screen where it is.
        orderId?.also { navigate(OrderDetailFragment.create(it)) }
    }

    private fun observeSortRequests() {
        // Each resetEvents emission opens a new sort popup, and the emitted value itself is not
        // used.
        viewModel.getSortModeSource().resetEvents.observe(
            viewLifecycleOwner,
            { showSortMenu(Unit) }
        )
    }

    private fun showSortMenu(event: Unit) {
        val sortModeSelector = SortModeSelector(viewModel)
        OrderSortSpinner(requireContext(), R.style.PopupTheme, sortModeSelector).apply {
            // The popup is anchored to the sortMode view inside this fragment's bound layout.
            setAnchorView(requireViewBinding().root.findViewById(R.id.sortMode))
            show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_filter, menu)

        filterMenuItem = menu.findItem(R.id.filter)
        filterMenuItem?.setupActionView(this)

        // The badge is seeded with the count's current value, which may be null, so it is correct
        // even if the observer fired before the menu existed.
        filterBadgeView.setupBadge(filterMenuItem!!, resources, viewModel.getOrderCount().value)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.filter -> {
                // The filter opens as a dialog on the parent fragment manager, and returning true
                // marks the item as handled, while any other id returns false.
                OrdersFragment.newInstance().show(parentFragmentManager, "ORDER_FILTER_DIALOG")
                true
            }

            else -> false
        }

    companion object {
        fun newInstance() = OrdersFragment2()
    }

}
