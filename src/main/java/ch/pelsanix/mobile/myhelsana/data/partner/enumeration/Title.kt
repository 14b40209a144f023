/*
 * Fifteen title constants, with a companion method that picks out a standard subset of them.
 */
package ch.pelsanix.mobile.myhelsana.data.partner.enumeration

import java.util.EnumSet

enum class Title{
    Doktor,
    Professor,
    Prof_Dr,
    Dr_med,
    Dr_med_dent,
    Prof_Dr_med,
    Doktor_lang,
    Dres,
    PD_Dr,
    PD_Dr_med,
    Prof_Dr_med_dent,
    med_prakt,
    CO_00_TITEL_SCHWE,
    CO_00_TITEL_ERBGEM,
    ohne_Title;

    companion object {
        /**
         * Builds a new mutable set on each call holding 9 of the 15 titles, leaving out
         * Doktor_lang, Dres, PD_Dr, PD_Dr_med, Prof_Dr_med_dent and med_prakt.
         */
        fun getStandardTitles(): EnumSet<Title> = EnumSet.of(
            Doktor,
            Professor,
            Prof_Dr,
            Dr_med,
            Dr_med_dent,
            Prof_Dr_med,
            CO_00_TITEL_SCHWE,
            CO_00_TITEL_ERBGEM,
            ohne_Title)
    }
}
