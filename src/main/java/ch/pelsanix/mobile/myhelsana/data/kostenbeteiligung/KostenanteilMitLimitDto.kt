package ch.pelsanix.mobile.myhelsana.data.kostenbeteiligung

import ch.pelsanix.mobile.myhelsana.data.vertrag.BetragMitWaehrungDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * The limit is always present, but kostenanteil may be null.
 */
data class KostenanteilMitLimitDto(

    @c_2("kostenanteil")
    val kostenanteil: BetragMitWaehrungDto?,

    @c_2("limit")
    val limit: BetragMitWaehrungDto
)
