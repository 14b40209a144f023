/*
 * Wraps one order for display, holding its documents list and relaying user actions through
 * optional single-event commands. navigateToOrder sends the business case id, and any result
 * callback sends the order itself as a conversation request. A command left null makes its action
 * do nothing.
 */
package ch.pelsanix.mobile.myhelsana.main.orders.viewmodel

import androidx.lifecycle.MutableLiveData
import app.order.OrderRecord
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel
import ch.pelsanix.mobile.myhelsana.main.shared.ResultListener

class OrderItemViewModel(
        val order: OrderRecord,
        private val navigateToOrderCommand: SingleEventLiveData<String>? = null,
        private val createConversationCommand: SingleEventLiveData<OrderRecord>? = null
) : ResultListener {

    val documents = MutableLiveData<List<DocumentModel>>()

    override fun onResult(succeeded: Boolean, result: Int) {
        createConversationCommand?.value = order
    }

    fun navigateToOrder() {
        navigateToOrderCommand?.value = order.businessCaseId
    }
}
