package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

/**
 * Both schema properties are non-null, matching the types the schema declares.
 */
data class AccidentInclusionChangeDto(
    @c_2("unfallEinschluss")
    override val unfallEinschluss: AccidentInclusionType,

    @c_2("gueltigAb")
    override val gueltigAb: Date
) : AccidentInclusionChangeSchema
