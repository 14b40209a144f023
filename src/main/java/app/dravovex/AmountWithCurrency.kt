/*
 * Wraps a money DTO and reads its amount and currency from it on each access.
 */
package app.dravovex

import ch.pelsanix.mobile.myhelsana.data.vertrag.BetragMitWaehrungDto
import java.math.BigDecimal

class AmountWithCurrency(private val moneyDto: BetragMitWaehrungDto) {

    val amount: BigDecimal?
        get() = moneyDto.betrag

    val currency: String?
        get() = moneyDto.waehrung

}
