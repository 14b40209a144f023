/*
 * Pairs a BigDecimal amount with its currency string, read by Gson from JSON and
 * Java-serializable.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BetragMitWaehrungDto(
    @SerializedName("betrag")
    val betrag: BigDecimal,

    @SerializedName("waehrung")
    val waehrung: String
) : Serializable
