/*
 * Gson-mapped implementation of PendenzSchema, with one date field parsed by a custom adapter.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.main.shared.GsonDateTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The JSON key is "einreichefrist" with a lowercase f, and GsonDateTypeAdapter rather than Gson's
 * default handling decides how that date is read.
 */
data class PendenzDto(
        @JsonAdapter(GsonDateTypeAdapter::class)
        @SerializedName("einreichefrist")
        override val einreicheFrist: Date?,
        @SerializedName("acknowledged")
        override val acknowledged: Boolean?,
        @SerializedName("favorBehalfAcknowledge")
        override val favorBehalfAcknowledge: Boolean?
) : PendenzSchema
