/*
 * Gson-mapped contact details. The phone properties read the JSON keys telefonMobile and
 * telefonPrivate, not their own names.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName

data class ContactChangeDto(

        @SerializedName("email")
        override val email: String?,

        @SerializedName("telefonMobile")
        override val mobilePhone: String?,

        @SerializedName("telefonPrivate")
        override val privatePhone: String?
) : ContactChangeSchema
