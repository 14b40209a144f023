/*
 * Wraps a QuaviNiaDto and exposes its four nullable Briefversand flags, read from the DTO on each
 * access. The Factory builds an instance from four non-null booleans.
 */
package quavinia

import ch.pelsanix.mobile.myhelsana.data.quavinia.QuaviNiaDto

class QuaviNia(
    val dto: QuaviNiaDto
) {

    val leistungsabrechnungVersand: Boolean? get() = dto.leistungsabrechnungBriefversand

    val policeVersand: Boolean? get() = dto.policeBriefversand

    val praemienrechnungVersand: Boolean? get() = dto.praemienrechnungBriefversand


    val steuerauszugVersand: Boolean? get() = dto.steuerauszugBriefversand


    class Factory {

        fun create(
            policeVersand: Boolean,
            steuerauszugVersand: Boolean,
            praemienrechnungVersand: Boolean,
            leistungsabrechnungVersand: Boolean,
        ): QuaviNia {
            // Arguments are positional, so this order must match the QuaviNiaDto constructor.
            return QuaviNia(QuaviNiaDto(policeVersand, steuerauszugVersand, praemienrechnungVersand, leistungsabrechnungVersand))
        }

    }


}
