/*
 * Gson builds this from one product object in JSON, with premium total, metadata, a nested
 * LeistungserbringerDto from the hausarzt key, and links; three properties override ProduktSchema,
 * so callers can read franchise, produkteId and unfallEinschluss through that interface.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag

import ch.pelsanix.mobile.myhelsana.data.vertrag.elements.ProduktLinkElement
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import com.google.gson.annotations.SerializedName

/**
 * hasMedicalContact is a non-null Boolean, which Gson leaves false when the key is missing.
 */
data class ProduktDto(
    @SerializedName("unfallEinschluss")
    override var unfallEinschluss: AccidentInclusionType?,

    @SerializedName("franchise")
    override var franchise: Franchise?,

    @SerializedName("produkteId")
    override var produkteId: String?,

    @SerializedName("gesetzlicheGrundlage")
    var gesetzlicheGrundlage: String?,

    @SerializedName("hatMedizinischerErstkontakt")
    var hasMedicalContact: Boolean,

    @SerializedName("praemienTotal")
    var praemienTotal: BetragMitWaehrungDto?,

    @SerializedName("metadaten")
    var metadataDto: ProduktMetadataDto?,

    @SerializedName("hausarzt")
    var hausarztDto: LeistungserbringerDto?,

    @SerializedName("_links")
    var links: ProduktLinkElement?
) : ProduktSchema
