package ch.pelsanix.mobile.myhelsana.data.dortenix

import java.util.Date
import com.google.gson.annotations.SerializedName as c_2

/**
 * partnerId is the only non-null property. geschlecht and sprache are plain strings, not Gender or
 * CorrespondenceLanguage. Generated equals, hashCode and toString cover all 25 properties,
 * including the Date values and links.
 */
data class DortenixDto(
    @c_2("id") val id: String?,
    @c_2("partnerId") val partnerId: String,
    @c_2("kartenNummerVeka") val kartenNummerVeka: String?,
    @c_2("rohlingNummer") val rohlingNummer: String?,
    @c_2("mutationsCodeBestellung") val mutationsCodeBestellung: String?,
    @c_2("versichererId") val versichererId: String?,
    @c_2("name") val name: String?,
    @c_2("vorname") val vorname: String?,
    @c_2("layoutNummer") val layoutNummer: String?,
    @c_2("geburtsdatum") val geburtsdatum: Date?,
    @c_2("versichertenNummer") val versichertenNummer: String?,
    @c_2("sozialversicherungsnummer") val sozialversicherungsnummer: String?,
    @c_2("geschlecht") val geschlecht: String?,
    @c_2("sprache") val sprache: String?,
    @c_2("beginnDatumKarte") val beginnDatumKarte: Date?,
    @c_2("ablaufDatumKarte") val ablaufDatumKarte: Date?,
    @c_2("vorderseiteFreierText1") val vorderseiteFreierText1: String?,
    @c_2("vorderseiteFreierText2") val vorderseiteFreierText2: String?,
    @c_2("vorderseiteFreierText3") val vorderseiteFreierText3: String?,
    @c_2("vorderseiteFreierText4") val vorderseiteFreierText4: String?,
    @c_2("vorderseiteFreierText5") val vorderseiteFreierText5: String?,
    @c_2("vorderseiteFreierText6") val vorderseiteFreierText6: String?,
    @c_2("unterschrift1") val unterschrift1: String?,
    @c_2("unterschrift2") val unterschrift2: String?,
    @c_2("_links") val links: DortenixLinkElement?
)
