/*
 * Maps the card number codes "01" to "04" to three KVG language cards and one VVG card.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration

import app.log.AppLog

enum class CardType {

    KVG_DE,
    KVG_FR,
    KVG_IT,
    VVG;

    companion object {

        /**
         * Matching is an exact string match: "02" returns KVG_FR, but "2" or " 02" returns null.
         * Any null or unmatched input falls through the when and is logged before null is
         * returned.
         */
        fun fromRohlingNummer(rohlingNummer: String?): CardType? {
            rohlingNummer?.let {
                when (it) {
                    "01" -> return KVG_DE
                    "02" -> return KVG_FR
                    "03" -> return KVG_IT
                    "04" -> return VVG
                }
            }
            // null and unknown numbers are both logged
            AppLog.log("Unsupported rohlingNummer $rohlingNummer")
            return null
        }
    }
}
