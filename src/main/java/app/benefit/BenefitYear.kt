/*
 * Sorts a benefit into current year, last year or other, by the year of its invoice's service date
 * or invoice date.
 */
package app.benefit

import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.util.YearRange

enum class BenefitYear {
    CURRENT_YEAR, LAST_YEAR, OTHER;

    companion object {
        /**
         * If an invoice exists but has no service date, the Invoice getter throws; with no
         * invoice, null is passed to TextFormatter.getYear.
         */
        fun ofServiceDate(benefit: Benefit) = TextFormatter.getYear(benefit.invoice?.serviceDate)
            .let {
                when (it) {
                    YearRange.currentYear -> CURRENT_YEAR
                    YearRange.previousYear -> LAST_YEAR
                    else -> OTHER
                }
            }

        /**
         * Same comparison with YearRange, keyed on the invoice date.
         */
        fun ofInvoiceDate(benefit: Benefit) = TextFormatter.getYear(benefit.invoice?.invoiceDate)
            .let {
                when (it) {
                    YearRange.currentYear -> CURRENT_YEAR
                    YearRange.previousYear -> LAST_YEAR
                    else -> OTHER
                }
            }
    }
}
