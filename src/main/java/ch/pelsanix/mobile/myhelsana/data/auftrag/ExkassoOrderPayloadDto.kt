/*
 * Holds the payload of an Exkasso order as Gson reads it, with each property taken from the JSON
 * key in its SerializedName, so bank comes from "bankverbindung"; all five properties are
 * nullable.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.zahler.BankDetailsDto
import com.google.gson.annotations.SerializedName

data class ExkassoOrderPayloadDto(

    @SerializedName("partnerId")
    override val partnerId: String?,

    @SerializedName("partnerNr")
    override val partnerNr: String?,

    @SerializedName("vorname")
    override val vorname: String?,

    @SerializedName("name")
    override val name: String?,

    @SerializedName("bankverbindung")
    override val bank: BankDetailsDto?
) : ExkassoOrderPayloadSchema
