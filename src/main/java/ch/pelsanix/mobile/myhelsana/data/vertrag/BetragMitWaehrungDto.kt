package ch.pelsanix.mobile.myhelsana.data.vertrag

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable
import java.math.BigDecimal

/**
 * BigDecimal keeps amounts exact. The currency is carried as an unchecked string.
 */
data class BetragMitWaehrungDto(
    @c_2("betrag")
    val betrag: BigDecimal,

    @c_2("waehrung")
    val waehrung: String
) : Serializable
