/*
 * Holds one address change as Gson maps it from and to JSON, pairing metadata about when and why
 * it applies with the address fields themselves, and exposes them through AddressChangeSchema.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName

/**
 * Among the address values only postfachOhneNr is non-nullable, and gemeindenummer is the one
 * numeric field, a nullable Int; metadata is typed as the concrete AddressChangeMetadataDto so
 * Gson can construct it.
 */
data class AddressChangeDto(
        @SerializedName(value = "metadata")
        override val metadata: AddressChangeMetadataDto,
        @SerializedName(value = "ort")
        override val ort: String?,
        @SerializedName(value = "strasseNrReihenfolge")
        override val strasseNrReihenfolge: String?,
        @SerializedName(value = "addressArt")
        override val addressArt: String?,
        @SerializedName(value = "strasse")
        override val strasse: String?,
        @SerializedName(value = "postfach")
        override val postfach: String?,
        @SerializedName(value = "hausnummer")
        override val hausnummer: String?,
        @SerializedName(value = "land")
        override val land: String?,
        @SerializedName(value = "kanton")
        override val kanton: String?,
        @SerializedName(value = "postfachOhneNr")
        override val postfachOhneNr: Boolean,
        @SerializedName(value = "plz")
        override val plz: String?,
        @SerializedName(value = "plzZusatz")
        override val plzZusatz: String?,
        @SerializedName(value = "zusatz3VorStr")
        override val zusatz3VorStr: String?,
        @SerializedName(value ="gemeindenummer")
        override val gemeindenummer: Int?
) : AddressChangeSchema
