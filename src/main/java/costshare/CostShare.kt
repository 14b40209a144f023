package costshare

import app.dravovex.AmountWithCurrency
import ch.pelsanix.mobile.myhelsana.data.kostenbeteiligung.KostenanteilMitLimitDto
import ch.pelsanix.mobile.myhelsana.data.kostenbeteiligung.KostenbeteiligungListItemDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.BetragMitWaehrungDto
import java.math.BigDecimal

/** The two parts of the cost share: the deductible (franchise) and the retention (selbstbehalt). */
enum class CostShareType { FRANCHISE, SELBSTBEHALT }

/** One part of the cost share: the amount used so far (if any) of its yearly limit. */
class Amount(val type: CostShareType, dto: KostenanteilMitLimitDto) {
    val used: AmountWithCurrency? = dto.kostenanteil?.let(::AmountWithCurrency)
    val limit: AmountWithCurrency = AmountWithCurrency(dto.limit)

    /** What is left of the limit, none while nothing is used. */
    val remaining: AmountWithCurrency? = dto.kostenanteil?.let {
        AmountWithCurrency(BetragMitWaehrungDto(dto.limit.betrag.subtract(it.betrag).max(BigDecimal.ZERO), dto.limit.waehrung))
    }

    /** The used share of the limit, 0.425 for 42.5 %; no used amount counts as 0. */
    val percentage: Float
        get() = (limit.amount ?: BigDecimal.ZERO).toFloat().let { if (it > 0f) (used?.amount ?: BigDecimal.ZERO).toFloat() / it else 0f }
}

/** Deductible and retention of one partner in one year. */
class AmountPair(dto: KostenbeteiligungListItemDto) {
    val partnerId: String = dto.partnerId
    val year: Int = dto.jahr
    val franchise: Amount? = dto.franchise?.let { Amount(CostShareType.FRANCHISE, it) }
    val selbstbehalt: Amount? = dto.selbstbehalt?.let { Amount(CostShareType.SELBSTBEHALT, it) }
}

/** The cost share of all partners, one entry a partner and year; years run from the latest. */
class CostShare(dtos: List<KostenbeteiligungListItemDto>) {
    val amounts: List<AmountPair> = dtos.map(::AmountPair)
    val years: List<Int> = amounts.map { it.year }.distinct().sortedDescending()
}
