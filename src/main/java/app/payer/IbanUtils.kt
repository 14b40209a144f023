/*
 * Normalizes, validates and formats an IBAN string. Every check first strips all whitespace, and
 * blank input becomes an empty string.
 */
package app.payer

class IbanUtils(private val iban: String) {

    fun getNormalized(): String =
        iban.takeIf { it.isNotBlank() }?.replace("\\s".toRegex(), "")?.trim() ?: ""

    fun isValid(): Boolean {
        val n = getNormalized()
        if (n.isEmpty()) return false
        if (!n.matches(Regex("^[0-9A-Z]*$"))) return false
        if (n.length !in 15..34) return false
        // The first four characters (country code and check digits) move to the end before the
        // remainder is computed.
        val rearranged = (n.substring(4) + n.substring(0, 4)).toCharArray()
        // Mod-97 check: a digit adds one decimal place, a letter (10..35) adds two
        var mod = 0
        for (ch in rearranged) {
            val v = ch.toString().toInt(36)
            mod = ((if (v >= 10) 100 else 10) * mod + v) % 97
        }
        return mod == 1
    }

    fun isSwiss(): Boolean = getNormalized().startsWith("CH")

    fun getBankClearingNumber(): String {
        val n = getNormalized()
        if (n.isBlank()) return ""
        if (n.length < 10) return ""
        // The clearing number is characters 5 to 9 without leading zeros, so a normalized "CH93"
        // followed by "09000" yields "9000".
        return n.substring(4, 9).replace(Regex("^0+"), "")
    }

    fun isPostFinance(): Boolean =
        if (getBankClearingNumber().isBlank()) false else getBankClearingNumber().toInt() == 9000

    /**
     * Splits the IBAN into groups of four with a shorter final group, so 21 characters become five
     * groups plus one.
     */
    fun format(): String {
        val n = getNormalized()
        val groups = mutableListOf<String>()
        var start = 0
        repeat(n.length / 4) {
            groups.add(n.substring(start, start + 4))
            start += 4
        }
        if (start < n.length) groups.add(n.substring(start))
        return groups.joinToString(" ")
    }

    companion object
}
