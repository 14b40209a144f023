package ch.pelsanix.mobile.myhelsana.data.partner

import ch.pelsanix.mobile.myhelsana.main.shared.GsonBooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every parameter has a default, so a no-argument constructor exists. An absent postfachOhneNr
 * reads as false rather than null. strasseNrReihenfolge, adressArt, kanton and plzZusatz are not
 * part of AdresseSchema.
 */
data class AdresseDto(
        @c_2("ort") override var ort: String? = null,
        @c_2("strasseNrReihenfolge") var strasseNrReihenfolge: String? = null,
        @c_2("adressArt") var adressArt: String? = null,
        @c_2("strasse") override var strasse: String? = null,
        @c_2("postfach") override var postfach: String? = null,
        @c_2("hausnummer") override var hausnummer: String? = null,
        @c_2("land") override var land: String? = null,
        @c_2("kanton") var kanton: String? = null,
        @c_2("postfachOhneNr") @b_2(GsonBooleanTypeAdapter::class) override var postfachOhneNr: Boolean = false,
        @c_2("plz") override var plz: String? = null,
        @c_2("plzZusatz") var plzZusatz: String? = null,
        @c_2("zusatz3VorStr") override var zusatz3VorStr: String? = null,
        @c_2("gemeindenummer") override var gemeindenummer: String? = null
) : AdresseSchema
