/*
 * JVM unit tests of the benefit rules: category predicates by provider group, the two newest-first
 * sort orders, and how checked filters combine across groups. The benefit helper builds a Benefit
 * whose only varying data are the provider group, one date used for both treatment fields and one
 * date used for both arrival fields. Each test builds its own benefits with it and needs no
 * Android runtime.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import app.benefit.Benefit
import ch.pelsanix.mobile.myhelsana.data.benefit.BenefitDto
import ch.pelsanix.mobile.myhelsana.data.benefit.InvoiceDto
import ch.pelsanix.mobile.myhelsana.data.benefit.enumeration.BenefitServiceProviderGroup
import ch.pelsanix.mobile.myhelsana.data.vertrag.LeistungserbringerDto
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.TextLabel
import filter.FilterGroup
import filter.FilterGroupListModel
import filter.FilterModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ch.pelsanix.mobile.myhelsana.util.ValuePredicate
import java.util.Date

class BenefitRulesTest {

    /**
     * The id fills both of the first two BenefitDto fields, so a test can read it back through
     * benefitLabel.
     */
    private fun benefit(id: String, group: BenefitServiceProviderGroup?, treatment: Long, inbound: Long) = Benefit(
        BenefitDto(id, id, null, null,
            InvoiceDto(id, null, Date(treatment), Date(treatment), Date(inbound), Date(inbound),
                LeistungserbringerDto(null, null, null, null, group, null, null, null), null),
            null))

    @Test
    fun categoryFilterFollowsTheProviderGroup() {
        val hospital = benefit("a", BenefitServiceProviderGroup.LERB_CAT_CODE_1060, 0, 0)
        val pharmacy = benefit("b", BenefitServiceProviderGroup.LERB_CAT_CODE_1090, 0, 0)
        // A benefit with no provider group; no category matches it.
        val noProvider = benefit("c", null, 0, 0)

        assertTrue(ServiceProviderCategory.HOSPITALS.test(hospital))
        assertFalse(ServiceProviderCategory.PHARMACIES.test(hospital))
        assertTrue(ServiceProviderCategory.PHARMACIES.test(pharmacy))
        // categoryOf maps a group that neither HOSPITALS nor PHARMACIES covers to OTHER.
        assertEquals(ServiceProviderCategory.OTHER, ServiceProviderCategory.categoryOf(BenefitServiceProviderGroup.LERB_CAT_CODE_1092))
        assertTrue(ServiceProviderCategory.values().none { it.test(noProvider) })
    }

    @Test
    fun benefitsSortNewestFirstByTreatmentOrArrival() {
        // The two benefits have opposite treatment and arrival dates, so each comparator gives the
        // opposite order. "late" (treatment 3000) comes first by treatment, and "early" (arrival
        // 3000) comes first by arrival.
        val treatedLate = benefit("late", null, treatment = 3_000, inbound = 1_000)
        val arrivedLate = benefit("early", null, treatment = 1_000, inbound = 3_000)
        val list = listOf(treatedLate, arrivedLate)

        assertEquals(listOf("late", "early"), list.sortedWith(InvoiceSortOrder.NEWEST_BY_TREATMENT_DATE.comparator).map { it.benefitLabel })
        assertEquals(listOf("early", "late"), list.sortedWith(InvoiceSortOrder.NEWEST_BY_INBOUND_DATE.comparator).map { it.benefitLabel })
    }

    @Test
    fun checkedFiltersMatchAnyWithinAGroupAndAllAcrossGroups() {
        // Wraps a predicate with its checked flag and an empty label.
        fun <T> model(filter: ValuePredicate<T>, checked: Boolean) = FilterModel(filter, checked, true, MutableLiveData(TextLabel("")))
        val categories = FilterGroup(TextLabel(""), listOf(
            model(ServiceProviderCategory.HOSPITALS, true), model(ServiceProviderCategory.PHARMACIES, true), model(ServiceProviderCategory.OTHER, false)))
        // A group with nothing checked does not narrow the result; none of the benefits have a
        // partner, yet they still pass.
        val nobodyChecked = FilterGroup(TextLabel(""), listOf(model(PartnerFilter("p1"), false)))
        val filters = FilterGroupListModel(listOf(categories, nobodyChecked))

        val filter = filters.combineFilters()
        // Only the two checked categories count.
        assertEquals(2, filters.countChecked())
        assertTrue(filter.test(benefit("a", BenefitServiceProviderGroup.LERB_CAT_CODE_1060, 0, 0)))
        assertTrue(filter.test(benefit("b", BenefitServiceProviderGroup.LERB_CAT_CODE_1090, 0, 0)))
        // This group maps to OTHER, which is unchecked, so the benefit fails even though other
        // categories in its group are checked.
        assertFalse(filter.test(benefit("c", BenefitServiceProviderGroup.LERB_CAT_CODE_1092, 0, 0)))
    }
}
