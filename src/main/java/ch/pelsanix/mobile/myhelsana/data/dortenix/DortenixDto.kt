/*
 * Gson-mapped card record that holds identifiers, the holder's personal data, card start and end
 * dates, six free text lines for the front, two signature strings and a link block read from the
 * "_links" key. Each JSON key matches its property name except links. The three Date fields are
 * parsed with whatever date format the Gson instance is configured with. Only partnerId is
 * declared non-nullable.
 */
package ch.pelsanix.mobile.myhelsana.data.dortenix

import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode, toString and copy cover all 25 constructor properties,
 * including the links object.
 */
data class DortenixDto(
    @SerializedName("id") val id: String?,
    @SerializedName("partnerId") val partnerId: String,
    @SerializedName("kartenNummerVeka") val kartenNummerVeka: String?,
    @SerializedName("rohlingNummer") val rohlingNummer: String?,
    @SerializedName("mutationsCodeBestellung") val mutationsCodeBestellung: String?,
    @SerializedName("versichererId") val versichererId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("vorname") val vorname: String?,
    @SerializedName("layoutNummer") val layoutNummer: String?,
    @SerializedName("geburtsdatum") val geburtsdatum: Date?,
    @SerializedName("versichertenNummer") val versichertenNummer: String?,
    @SerializedName("sozialversicherungsnummer") val sozialversicherungsnummer: String?,
    @SerializedName("geschlecht") val geschlecht: String?,
    @SerializedName("sprache") val sprache: String?,
    @SerializedName("beginnDatumKarte") val beginnDatumKarte: Date?,
    @SerializedName("ablaufDatumKarte") val ablaufDatumKarte: Date?,
    @SerializedName("vorderseiteFreierText1") val vorderseiteFreierText1: String?,
    @SerializedName("vorderseiteFreierText2") val vorderseiteFreierText2: String?,
    @SerializedName("vorderseiteFreierText3") val vorderseiteFreierText3: String?,
    @SerializedName("vorderseiteFreierText4") val vorderseiteFreierText4: String?,
    @SerializedName("vorderseiteFreierText5") val vorderseiteFreierText5: String?,
    @SerializedName("vorderseiteFreierText6") val vorderseiteFreierText6: String?,
    @SerializedName("unterschrift1") val unterschrift1: String?,
    @SerializedName("unterschrift2") val unterschrift2: String?,
    @SerializedName("_links") val links: DortenixLinkElement?
)
