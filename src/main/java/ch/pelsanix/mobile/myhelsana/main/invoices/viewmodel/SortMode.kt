/*
 * Pairs each invoice sort option with a comparator on invoiceDate or dueDate, in either direction.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import invoice.Invoice

enum class SortMode(
    val comparator: Comparator<Invoice>
) {
    /**
     * Swapping the arguments reverses the order and puts the newest date first. compareValues
     * ranks null below any date, so null dates sort last here.
     */
    NEWEST_BY_RECHNUNGSDATUM(Comparator { t, t1 ->
        compareValues(
            t1.invoiceDate,
            t.invoiceDate
        )
    }),
    OLDEST_BY_RECHNUNGSDATUM(Comparator { t, t1 ->
        compareValues(
            t.invoiceDate,
            t1.invoiceDate
        )
    }),
    NEWEST_BY_FAELLIGKEITSDATUM(Comparator { t, t1 ->
        compareValues(
            t1.dueDate,
            t.dueDate
        )
    }),
    OLDEST_BY_FAELLIGKEITSDATUM(Comparator { t, t1 ->
        compareValues(
            t.dueDate,
            t1.dueDate
        )
    })
}
