/*
 * Adapts an UnknownOrderDto to OrderRecord, exposing only the base OrderSchema members by
 * delegation.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.OrderSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.UnknownOrderDto

internal class UnknownOrderWrapper(private val orderDto: UnknownOrderDto) :
    OrderSchema by orderDto, OrderRecord
