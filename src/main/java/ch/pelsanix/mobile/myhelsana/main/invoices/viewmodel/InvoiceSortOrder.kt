package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import app.benefit.Benefit
import java.util.Comparator

/**
 * Comparators for benefit lists, newest first by treatment start or inbound date. Each swaps its
 * arguments for descending order, and because compareValues ranks null lowest, a benefit missing
 * its schema or date sorts last.
 */
enum class InvoiceSortOrder(val comparator: Comparator<Benefit>) {
    NEWEST_BY_TREATMENT_DATE(
            Comparator { benefit1, benefit2 ->
                compareValues(
                    benefit2.invoiceSchema?.behandlungsbeginn,
                    benefit1.invoiceSchema?.behandlungsbeginn
                ) }),

    NEWEST_BY_INBOUND_DATE(
            Comparator { benefit1, benefit2 ->
                compareValues(
                    benefit2.invoiceSchema?.eingangsdatum,
                    benefit1.invoiceSchema?.eingangsdatum
                ) })

}
