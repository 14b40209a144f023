package ch.pelsanix.mobile.myhelsana.data.vertrag

import ch.pelsanix.mobile.myhelsana.data.vertrag.elements.ProduktLinkElement
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import com.google.gson.annotations.SerializedName as c_2

/**
 * Overrides the three read-only ProduktSchema properties with mutable vars. hasMedicalContact is
 * the only non-null field, so it must always be present.
 */
data class ProduktDto(
    @c_2("unfallEinschluss")
    override var unfallEinschluss: AccidentInclusionType?,

    @c_2("franchise")
    override var franchise: Franchise?,

    @c_2("produkteId")
    override var produkteId: String?,

    @c_2("gesetzlicheGrundlage")
    var gesetzlicheGrundlage: String?,

    @c_2("hatMedizinischerErstkontakt")
    var hasMedicalContact: Boolean,

    @c_2("praemienTotal")
    var praemienTotal: BetragMitWaehrungDto?,

    @c_2("metadaten")
    var metadataDto: ProduktMetadataDto?,

    @c_2("hausarzt")
    var hausarztDto: LeistungserbringerDto?,

    @c_2("_links")
    var links: ProduktLinkElement?
) : ProduktSchema
