/*
 * A predicate that matches benefits whose invoice has the given partner id.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import app.benefit.Benefit
import ch.pelsanix.mobile.myhelsana.util.ValuePredicate

data class PartnerFilter(
    val partnerId: String
) : ValuePredicate<Benefit> {
    /**
     * A missing invoice or missing partner data always gives false.
     */
    override fun test(value: Benefit): Boolean = value.invoice?.partnerData?.partnerId == partnerId
}
