/*
 * Holds the applyToAll flag, the reason and the validFrom date of an address change, read through
 * AddressChangeMetadataSchema.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.AddressUpdateReasonType
import ch.pelsanix.mobile.myhelsana.main.shared.GsonDateTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A plain class rather than a data class, so equality is by identity; only validFrom uses
 * GsonDateTypeAdapter in place of the Gson instance's own date handling.
 */
class AddressChangeMetadataDto(

        @JsonAdapter(value = GsonDateTypeAdapter::class)
        @SerializedName(value = "validFrom")
        override val validFrom: Date,
        @SerializedName(value = "reasonForChange")
        override val reasonForChange: AddressUpdateReasonType,
        @SerializedName(value = "applyToAll")
        override val applyToAll: Boolean
) : AddressChangeMetadataSchema
