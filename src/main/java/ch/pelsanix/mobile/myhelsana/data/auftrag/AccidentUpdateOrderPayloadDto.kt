/*
 * Carries the accident update details inside an order's payload; every property is nullable, so
 * any of these JSON keys may be absent, and callers read the values through
 * AccidentUpdateOrderPayloadSchema.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.vertrag.ProduktDto
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * partnerId and partnerNr implement OrderPayloadSchema, while vertragsProdukt narrows the
 * interface's ProduktSchema to ProduktDto, which gives Gson a concrete class to build.
 */
data class AccidentUpdateOrderPayloadDto(
        @SerializedName(value = "partnerId")
        override val partnerId: String?,
        @SerializedName(value = "partnerNr")
        override val partnerNr: String?,
        @SerializedName(value = "vorname")
        override val vorname: String?,
        @SerializedName(value = "name")
        override val name: String?,
        @SerializedName(value = "validFrom")
        override val validFrom: Date?,
        @SerializedName(value = "vertragsNummer")
        override val vertragsNummer: String?,
        @SerializedName(value = "vertragsProdukt")
        override val vertragsProdukt: ProduktDto?,
        @SerializedName(value = "attachments")
        override val attachments: List<OrderAttachmentDto>?
) : AccidentUpdateOrderPayloadSchema
