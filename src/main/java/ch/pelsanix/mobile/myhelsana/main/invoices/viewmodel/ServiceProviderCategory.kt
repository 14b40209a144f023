/*
 * Sorts benefits into broad provider categories by their invoice's provider group, and each
 * category also acts as a predicate over benefits. A companion map assigns groups to categories.
 * It is built from inclusive ranges in declaration order and from explicit lists. Any group not in
 * the map falls to OTHER. test looks up the benefit's group and compares the resulting category
 * with the constant it is called on.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import app.benefit.Benefit
import ch.pelsanix.mobile.myhelsana.data.benefit.enumeration.BenefitServiceProviderGroup
import ch.pelsanix.mobile.myhelsana.data.benefit.enumeration.BenefitServiceProviderGroup.*
import ch.pelsanix.mobile.myhelsana.util.ValuePredicate

enum class ServiceProviderCategory : ValuePredicate<Benefit> {
    HOSPITALS,
    SPECIALISTS,
    CONSULTATION,
    PHARMACIES,
    OTHER;

    companion object {
        /**
         * Range entries depend on the declaration order of BenefitServiceProviderGroup, so
         * reordering groups or inserting one between two endpoints changes which groups a range
         * covers. If a group appears in two entries, mapOf keeps the later one.
         */
        val providerGroupMap = mapOf(
            *rangeOf(
                LERB_CAT_CODE_1055,
                LERB_CAT_CODE_1077
            ).map { it to HOSPITALS }.toTypedArray(),
            *rangeOf(
                LERB_CAT_CODE_1001,
                LERB_CAT_CODE_1054
            ).map { it to SPECIALISTS }.toTypedArray(),
            *listOf(
                LERB_CAT_CODE_1087,
                LERB_CAT_CODE_1088
            ).map { it to SPECIALISTS }.toTypedArray(),
            *listOf(
                LERB_CAT_CODE_1132,
                LERB_CAT_CODE_1133,
                LERB_CAT_CODE_1139,
                LERB_CAT_CODE_1140,
                LERB_CAT_CODE_1142,
                LERB_CAT_CODE_1143
            ).map { it to SPECIALISTS }.toTypedArray(),
            *rangeOf(
                LERB_CAT_CODE_1147,
                LERB_CAT_CODE_1150
            ).map { it to SPECIALISTS }.toTypedArray(),
            *rangeOf(
                LERB_CAT_CODE_1099,
                LERB_CAT_CODE_1101
            ).map { it to CONSULTATION }.toTypedArray(),
            *rangeOf(
                LERB_CAT_CODE_1109,
                LERB_CAT_CODE_1117
            ).map { it to CONSULTATION }.toTypedArray(),
            *rangeOf(
                LERB_CAT_CODE_1122,
                LERB_CAT_CODE_1125
            ).map { it to CONSULTATION }.toTypedArray(),
            *rangeOf(
                LERB_CAT_CODE_1089,
                LERB_CAT_CODE_1091
            ).map { it to PHARMACIES }.toTypedArray()
        )

        // Groups from "from" to "to" inclusive, in declaration order
        private fun rangeOf(
            from: BenefitServiceProviderGroup,
            to: BenefitServiceProviderGroup
        ) = BenefitServiceProviderGroup.values().toList().subList(from.ordinal, to.ordinal + 1)

        /**
         * Any group that none of the entries above lists maps to OTHER.
         */
        fun categoryOf(benefitServiceProviderGroup: BenefitServiceProviderGroup) =
            providerGroupMap[benefitServiceProviderGroup] ?: OTHER
    }

    /**
     * A benefit without an invoice, a provider or a group never matches, not even OTHER.
     */
    override fun test(value: Benefit): Boolean =
        value.invoice?.provider?.group?.let { benefitServiceProviderGroup ->
            ServiceProviderCategory.categoryOf(benefitServiceProviderGroup) == this
        } ?: false
}
