package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import com.google.gson.annotations.SerializedName

/**
 * Create Pendenz DTO
 */
data class CreatePendenzDto(
    @SerializedName("partnerNr")
    override val partnerNr: String?,

    @SerializedName("vorname")
    override val vorname: String?,

    @SerializedName("name")
    override val name: String?,

    @SerializedName("auftragTyp")
    override val auftragTyp: OrderType?,

    @SerializedName("pendenz")
    override val pendenz: PendenzDto?

) : CreatePendenzSchema
