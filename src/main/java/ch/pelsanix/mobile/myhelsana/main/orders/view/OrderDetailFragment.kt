/*
 * Shows the details of one order, found by the business case id kept in the fragment's arguments.
 * onCreate asks the view model to load the order, and onViewCreated wires the reload listener and
 * swipe-to-refresh to reloadOrder with the same id. It then subscribes to three view-model streams
 * for the view's lifetime. The selected order item sets the title and the discount view's spacing,
 * document events open a downloaded file, and conversation commands start a messaging screen for
 * that order. create stores the id under the key that businessCaseId later reads.
 */
package ch.pelsanix.mobile.myhelsana.main.orders.view

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.DocumentManager
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageIntentFactory
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.util.dpToPx
import ch.pelsanix.myPelsanix.R
import app.databinding.OrdersBinding5
import app.order.OrderRecord
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderDetailFragment : BindingFragment<OrderDetailViewModel, OrdersBinding5>() {

    override val screenType get() = AnalyticsTracker.ScreenView.ORDER_DETAIL

    override val viewModel by viewModel<OrderDetailViewModel>()

    private val helper by inject<DocumentManager>()

    override val layoutId = R.layout.fragment_order

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retrying or pulling to refresh reloads the same order id rather than starting a new
        // load.
        binding.loadingStatus.onReloadListener = {
            viewModel.reloadOrder(businessCaseId)
        }

        binding.loadingStatus.swipeRefreshLayout = binding.refreshLayout
        // In a dialog (the Scan tab's order) its bar draws a close; on the main screen the main bar has its back.
        setupToolbar(null, NavigationAction.CLOSE)

        observeOrderStatus()
        observeDocument()
        observeOrder()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading here runs once when the fragment is created, not each time its view is rebuilt.
        viewModel.loadOrder(businessCaseId)
    }

    private fun observeDocument() {
        viewModel.documentEvents.observe(viewLifecycleOwner, Observer { entity ->
            entity?.let {
                helper.openDownloadedDocument(it)
            }
        })
    }

    private fun observeOrder() {
        viewModel.conversationCommand.observe(viewLifecycleOwner, Observer {
            // This relies on selectedOrderItem already holding a value, because the !! throws if a
            // conversation command arrives before any order is loaded.
            startActivity(MessageIntentFactory.createOrderIntent(requireContext(), viewModel.selectedOrderItem.value!!.order))
        })
    }

    private fun observeOrderStatus() {
        viewModel.selectedOrderItem.observe(viewLifecycleOwner, Observer { item ->
            setTitle(TextFormatter.orderTypeTitle(requireContext(), item.order.type))

            bindStatus(item.order)
        })
    }

    private fun bindStatus(order: OrderRecord) {

        binding?.discountView?.let {
            val params = it.layoutParams as LinearLayout.LayoutParams
            // An INVOICE_NOT_PROCESSABLE order gets an 8dp top margin and 16dp padding on all four
            // sides. Any other status gets a 0dp top margin and 16dp padding on every side except
            // the bottom, which is 0.
            params.topMargin = if (order.status == OrderStatus.INVOICE_NOT_PROCESSABLE) 8.dpToPx else 0.dpToPx
            it.layoutParams = params

            val padding = 16.dpToPx
            it.setPadding(padding, padding, padding, if (order.status == OrderStatus.INVOICE_NOT_PROCESSABLE) padding else 0.dpToPx)
        }
    }

    private val businessCaseId: String
        get() = requireArguments().getString("businessCaseId")!!

    companion object {

        fun create(businessCaseId: String) = OrderDetailFragment().also {
            it.arguments = Bundle().apply {
                // The key must match the one read by businessCaseId.
                putString("businessCaseId", businessCaseId)
            }
        }
    }
}
