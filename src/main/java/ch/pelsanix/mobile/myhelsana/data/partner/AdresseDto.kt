/*
 * Gson-mapped postal address whose properties are bound to the JSON keys named in SerializedName.
 * It implements AdresseSchema for read access and is Serializable, as PartnerDto embeds it. The
 * postfachOhneNr value is converted by GsonBooleanTypeAdapter instead of Gson's default Boolean
 * handling.
 */
package ch.pelsanix.mobile.myhelsana.data.partner

import ch.pelsanix.mobile.myhelsana.main.shared.GsonBooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use,
 * leaving absent keys at null or false. strasseNrReihenfolge, adressArt, kanton and plzZusatz are
 * outside AdresseSchema and reachable only through this class.
 */
data class AdresseDto(
        @SerializedName("ort") override var ort: String? = null,
        @SerializedName("strasseNrReihenfolge") var strasseNrReihenfolge: String? = null,
        @SerializedName("adressArt") var adressArt: String? = null,
        @SerializedName("strasse") override var strasse: String? = null,
        @SerializedName("postfach") override var postfach: String? = null,
        @SerializedName("hausnummer") override var hausnummer: String? = null,
        @SerializedName("land") override var land: String? = null,
        @SerializedName("kanton") var kanton: String? = null,
        @SerializedName("postfachOhneNr") @JsonAdapter(GsonBooleanTypeAdapter::class) override var postfachOhneNr: Boolean = false,
        @SerializedName("plz") override var plz: String? = null,
        @SerializedName("plzZusatz") var plzZusatz: String? = null,
        @SerializedName("zusatz3VorStr") override var zusatz3VorStr: String? = null,
        @SerializedName("gemeindenummer") override var gemeindenummer: String? = null
) : AdresseSchema, Serializable
