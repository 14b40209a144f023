/*
 * Payload of a franchise update order as Gson reads it; all seven properties are nullable, so a
 * missing key leaves null rather than failing.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.vertrag.ProduktDto
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * vertragsProdukt is declared as the concrete ProduktDto, giving Gson a class it can instantiate,
 * while the schema only requires a ProduktSchema.
 */
data class FranchiseUpdateOrderPayloadDto(

    @SerializedName("partnerId")
    override val partnerId: String?,

    @SerializedName("partnerNr")
    override val partnerNr: String?,

    @SerializedName("vorname")
    override val vorname: String?,

    @SerializedName("name")
    override val name: String?,

    @SerializedName("validFrom")
    override val validFrom: Date?,

    @SerializedName("vertragsNummer")
    override val vertragsNummer: String?,

    @SerializedName("vertragsProdukt")
    override val vertragsProdukt: ProduktDto?
) : FranchiseUpdateOrderPayloadSchema
