/*
 * Static helpers for data-binding layouts that narrow the order held by an order item view model
 * to one wrapper type. A null model or an order of another kind yields null, so a layout built for
 * one order kind only gets a value when the order matches. joinName builds a display name from its
 * two parts. getSelfTestPayloadOrder reaches the inner payload order shared by both self-test
 * variants.
 */
package ch.pelsanix.mobile.myhelsana.binding

import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestOneTimePayloadOrderDto
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel
import ch.pelsanix.mobile.myhelsana.util.joinNonBlank
import app.order.AccidentUpdateOrderWrapper
import app.order.AddressUpdateOrderWrapper
import app.order.ContactUpdateOrderWrapper
import app.order.JaldaToOrderWrapper
import app.order.ExkassoOrderWrapper
import app.order.FranchiseUpdateOrderWrapper
import app.order.InsuranceCardOrderWrapper
import app.order.PaymentFrequencyOrderWrapper
import app.order.PersonUpdateOrderWrapper
import app.order.SelfTestSubscriptionCancelOrderWrapper
import app.order.SelfTestOneTimeOrderWrapper
import app.order.SelfTestSubscriptionOrderWrapper

object OrderModelAccessors {

    /**
     * JvmStatic exposes each function as a real static method, so binding expressions and Java
     * callers need no INSTANCE reference; joinName hands the two parts, first name before name, to
     * joinNonBlank with a single-space separator.
     */
    @JvmStatic
    fun joinName(vorname: String?, name: String?) = listOf(vorname, name).joinNonBlank(" ")

    /**
     * The safe cast as? returns null instead of throwing when the order is a different wrapper,
     * and this holds for every typed getter below.
     */
    @JvmStatic
    fun getAccidentUpdateOrder(orderModel: OrderItemViewModel?) =
        orderModel?.order as? AccidentUpdateOrderWrapper

    @JvmStatic
    fun getAddressUpdateOrder(orderModel: OrderItemViewModel?) =
        orderModel?.order as? AddressUpdateOrderWrapper

    @JvmStatic
    fun getContactUpdateOrder(orderModel: OrderItemViewModel?) =
        orderModel?.order as? ContactUpdateOrderWrapper

    @JvmStatic
    fun getJaldaToOrder(orderModel: OrderItemViewModel?) =
        orderModel?.order as? JaldaToOrderWrapper

    @JvmStatic
    fun getExkassoOrder(orderModel: OrderItemViewModel?) =
        orderModel?.order as? ExkassoOrderWrapper

    @JvmStatic
    fun getFranchiseUpdateOrder(orderModel: OrderItemViewModel?) =
        orderModel?.order as? FranchiseUpdateOrderWrapper

    @JvmStatic
    fun getInsuranceCardOrder(orderModel: OrderItemViewModel?) =
        orderModel?.order as? InsuranceCardOrderWrapper

    @JvmStatic
    fun getPaymentFrequencyOrder(orderModel: OrderItemViewModel?) =
        orderModel?.order as? PaymentFrequencyOrderWrapper

    @JvmStatic
    fun getPersonUpdateOrder(orderModel: OrderItemViewModel?) =
        orderModel?.order as? PersonUpdateOrderWrapper

    @JvmStatic
    fun getSelfTestSubscriptionCancelOrder(orderModel: OrderItemViewModel?) =
        orderModel?.order as? SelfTestSubscriptionCancelOrderWrapper

    /**
     * One-time and subscription self-test wrappers both expose payload.order as
     * SelfTestOneTimePayloadOrderDto, so one getter serves both; any other order type or a null
     * model gives null.
     */
    @JvmStatic
    fun getSelfTestPayloadOrder(orderModel: OrderItemViewModel?): SelfTestOneTimePayloadOrderDto? = when (val order = orderModel?.order) {
        is SelfTestOneTimeOrderWrapper -> order.payload.order
        is SelfTestSubscriptionOrderWrapper -> order.payload.order
        else -> null
    }
}
