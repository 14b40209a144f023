/*
 * Order states, from receipt through invoice processing outcomes, plus UNKNOWN.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration

enum class OrderStatus {
    ORDER_RECEIVED,
    INVOICE_NOT_PROCESSABLE,
    INVOICE_NO_STATUS,
    INVOICE_IN_PROCESS,
    INVOICE_DONE,
    UNKNOWN
}
