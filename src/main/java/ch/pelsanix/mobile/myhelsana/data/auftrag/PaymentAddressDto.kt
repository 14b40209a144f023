/*
 * Maps a payment address from German JSON keys. Every part is nullable, so a response that leaves
 * one out still maps, with that property null.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName

data class PaymentAddressDto(
    @field:SerializedName("ort")
    override val city : String?,
    @field:SerializedName("strasse")
    override val street : String?,
    @field:SerializedName("hausnummer")
    override val streetNumber : String?,
    @field:SerializedName("plz")
    override val zip : String?
) : PaymentAddressSchema
