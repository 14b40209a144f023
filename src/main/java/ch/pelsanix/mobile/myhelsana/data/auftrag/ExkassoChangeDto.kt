/*
 * Wraps one non-null ExkassoDto, which Gson serializes under the "exkassozahler" key.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName

data class ExkassoChangeDto(
        @SerializedName("exkassozahler")
        override val exkasso: ExkassoDto
) : ExkassoChangeSchema
