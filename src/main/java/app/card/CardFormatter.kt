/*
 * Turns nullable card data (a date, an insurance number, a DortenixWrapper and an insurer ID) into
 * display strings for the card, and returns an empty string when the input is null. The methods
 * keep no state, and formatBirthDateAndGender builds on formatGenderCode.
 */
package app.card

import app.log.AppLog
import ch.pelsanix.mobile.myhelsana.helpers.CrashReporter
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import java.util.Date
import dortenix.DortenixWrapper

object CardFormatter {

    @JvmStatic
    fun formatExpiryDate(ablaufdatum: Date?): String {
        if (ablaufdatum == null) return ""

        return TextFormatter.formatDateLocalized(ablaufdatum, "dd.MM.yyyy")
    }

    /**
     * Needs at least 13 characters: '7561234567897' becomes '756.1234.5678.97', and anything after
     * the 13th character is dropped. Shorter input makes substring throw; that exception is logged
     * with only the length, reported, and the raw string is returned.
     */
    @JvmStatic
    fun formatSocialInsuranceNumber(sozialversicherungsnummer: String?): String {
        if (sozialversicherungsnummer == null) return ""

        try {
            return "${sozialversicherungsnummer.substring(0, 3)}.${sozialversicherungsnummer.substring(3, 7)}.${sozialversicherungsnummer.substring(7, 11)}.${sozialversicherungsnummer.substring(11, 13)}"
        } catch (e: Exception) {
            AppLog.log("Invalid sozialversicherungsnummer of length ${sozialversicherungsnummer.length}")
            CrashReporter.recordException(e)
            return sozialversicherungsnummer
        }
    }

    /**
     * A null gender leaves a trailing space after the date.
     */
    @JvmStatic
    fun formatBirthDateAndGender(dortenix: DortenixWrapper?): String {
        if (dortenix == null) return ""

        // Birth date and gender code are separated by a single space.
        return "${TextFormatter.formatDate(dortenix.birthDate,"dd.MM.yyyy")} ${formatGenderCode(dortenix)}"
    }

    /**
     * Gender is uppercased and language lowercased before comparing, so gender 'w' with language
     * 'Englisch' gives 'F', while 'w' with a language outside the list stays 'W'.
     */
    @JvmStatic
    fun formatGenderCode(dortenix: DortenixWrapper?): String {
        var code = dortenix?.gender?.uppercase()
        val language = dortenix?.language?.lowercase()

        if (code == null) return ""

        if (code == "W" && language != null && listOf(
                "franzoesisch",
                "2",
                "3",
                "4",
                "italienisch",
                "sprachneutral",
                "englisch"
            ).contains(language)
        ) {
            code = "F"
        }

        return code
    }

    /**
     * Missing names become empty, so a last name 'Muster' with no first name gives 'Muster, '.
     */
    @JvmStatic
    fun formatCardName(dortenix: DortenixWrapper?): String {
        if (dortenix == null) return ""

        return "${dortenix.lastName ?: ""}, ${dortenix.firstName ?: ""}"
    }

    /**
     * Only the two listed IDs get a name suffix; any other ID comes back unchanged.
     */
    @JvmStatic
    fun formatInsurerName(versichererId: String?): String {
        if (versichererId == null) return ""

        var insurerName = versichererId

        if (insurerName == "01562") {
            insurerName += " - Alpenvita"
        } else if (insurerName == "00994") {
            insurerName += " - Rivamed"
        }

        return insurerName
    }

}
