/*
 * Invoice statuses that Gson maps from JSON strings; each serialized name equals its constant's
 * name.
 */
package ch.pelsanix.mobile.myhelsana.data.faktura.enumeration

import com.google.gson.annotations.SerializedName

enum class Status {

    @SerializedName("OFFEN")
    OFFEN,

    @SerializedName("UEBERFAELLIG")
    UEBERFAELLIG,

    @SerializedName("BEZAHLT")
    BEZAHLT,

    @SerializedName("ZURUECKERSTATTET")
    ZURUECKERSTATTET,

    /**
     * Gson turns an unlisted JSON value into null, not into this constant.
     */
    @SerializedName("UNBEKANNT")
    UNBEKANNT

}
