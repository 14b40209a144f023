/*
 * Fields common to the order contracts. Status is nullable here, but InvoiceUploadOrderDto narrows
 * it to a non-null OrderStatus, which Kotlin allows.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType

import java.util.Date

interface OrderSchema {
    val businessCaseId: String
    val ebId: String
    val createdOn: Date
    val type: OrderType
    val status: OrderStatus?
}
