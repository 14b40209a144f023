/*
 * Splits orders into two filter buckets: invoice uploads and everything else. fromOrderType maps
 * each OrderType to a bucket, and test checks whether an order's type maps to this constant, so
 * any non-invoice order passes OTHER_ORDERS.
 */
package ch.pelsanix.mobile.myhelsana.main.orders.viewmodel

import app.order.OrderRecord
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import ch.pelsanix.mobile.myhelsana.util.ValuePredicate

enum class OrderFilter : ValuePredicate<OrderRecord> {
    INVOICE_UPLOAD,
    OTHER_ORDERS;

    companion object {
        fun fromOrderType(orderType: OrderType): OrderFilter {
            return when (orderType) {
                OrderType.INVOICE_UPLOAD -> INVOICE_UPLOAD
                else -> OTHER_ORDERS
            }
        }
    }

    override fun test(value: OrderRecord): Boolean {
        return fromOrderType(value.type) == this
    }
}
