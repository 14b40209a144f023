/*
 * Gson-mapped franchise change holding a franchise and its gueltigAb date, both non-null.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Not a data class, so equality is by reference and there is no copy.
 */
class FranchiseUpdateChangeDto (

    @SerializedName("franchise")
    override val franchise: Franchise,

    @SerializedName("gueltigAb")
    override val gueltigAb: Date

) : FranchiseUpdateChangeSchema
