/*
 * Formats money amounts with Swiss German symbols and a right single quotation mark as the
 * thousands separator, either with two decimals or with none. It also turns a leading 00 dialling
 * prefix into a plus sign.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class MoneyFormat {

    companion object {
        val moneyFormatter: DecimalFormat
        val moneyFormatterWithoutFraction: DecimalFormat

        init {
            val otherSymbols = DecimalFormatSymbols.getInstance(Locale("de", "CH"))
            // This overrides the locale's own grouping character, so 1234567.5 formats as
            // 1’234’567.50.
            otherSymbols.groupingSeparator = '\u2019'
            moneyFormatter = DecimalFormat("###,##0.00", otherSymbols)
            moneyFormatterWithoutFraction = DecimalFormat("###,##0", otherSymbols)
        }

        /**
         * Replaces a leading "00": "0041790000000" becomes "+41790000000".
         */
        fun toInternationalPrefix(value: String): String =
                value.replaceFirst(Regex("^00"), "+")

        fun formatMoney(value: BigDecimal): String = moneyFormatter.format(value)
        fun formatMoneyWithoutFraction(value: BigDecimal): String =
                moneyFormatterWithoutFraction.format(value.setScale(0, BigDecimal.ROUND_HALF_UP))
    }
}
