package ch.pelsanix.mobile.myhelsana.data.faktura.enumeration

import com.google.gson.annotations.SerializedName as c_2

/**
 * UNBEKANNT is an ordinary member, listed beside the known invoice states.
 */
enum class Status {

    @c_2("OFFEN")
    OFFEN,

    @c_2("UEBERFAELLIG")
    UEBERFAELLIG,

    @c_2("BEZAHLT")
    BEZAHLT,

    @c_2("ZURUECKERSTATTET")
    ZURUECKERSTATTET,

    @c_2("UNBEKANNT")
    UNBEKANNT

}
