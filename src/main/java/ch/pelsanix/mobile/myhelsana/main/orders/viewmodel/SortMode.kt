/*
 * Sorts orders by creation time, NEWEST descending and OLDEST ascending, through each constant's
 * comparator.
 */
package ch.pelsanix.mobile.myhelsana.main.orders.viewmodel

import app.order.OrderRecord

enum class SortMode (val comparator: Comparator<OrderRecord>){
    NEWEST (compareByDescending{it.createdOn}),
    OLDEST (compareBy{it.createdOn})
}
