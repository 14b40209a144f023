/*
 * Gson-readable form of AccidentInclusionChangeSchema, mapping the unfallEinschluss and gueltigAb
 * keys to the same-named properties.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType
import com.google.gson.annotations.SerializedName
import java.util.Date

data class AccidentInclusionChangeDto(
    @SerializedName("unfallEinschluss")
    override val unfallEinschluss: AccidentInclusionType,

    @SerializedName("gueltigAb")
    override val gueltigAb: Date
) : AccidentInclusionChangeSchema
