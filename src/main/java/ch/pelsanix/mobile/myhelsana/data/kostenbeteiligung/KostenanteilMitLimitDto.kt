/*
 * Pairs a nullable kostenanteil amount with a limit amount, both BetragMitWaehrungDto, as Gson
 * reads them from JSON.
 */
package ch.pelsanix.mobile.myhelsana.data.kostenbeteiligung

import ch.pelsanix.mobile.myhelsana.data.vertrag.BetragMitWaehrungDto
import com.google.gson.annotations.SerializedName

data class KostenanteilMitLimitDto(

    @SerializedName("kostenanteil")
    val kostenanteil: BetragMitWaehrungDto?,

    @SerializedName("limit")
    val limit: BetragMitWaehrungDto
)
