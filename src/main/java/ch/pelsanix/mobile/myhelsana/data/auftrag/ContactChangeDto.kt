package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The JSON keys telefonMobile and telefonPrivate map to the properties mobilePhone and
 * privatePhone.
 */
data class ContactChangeDto(

        @JsonKey("email")
        override val email: String?,

        @JsonKey("telefonMobile")
        override val mobilePhone: String?,

        @JsonKey("telefonPrivate")
        override val privatePhone: String?
) : ContactChangeSchema
