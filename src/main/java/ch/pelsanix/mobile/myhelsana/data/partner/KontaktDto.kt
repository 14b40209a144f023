package ch.pelsanix.mobile.myhelsana.data.partner

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields default to null, so an empty instance means no contact data.
 */
data class KontaktDto(
        @c_2("telefonMobile") override var telefonMobile: String? = null,
        @c_2("telefonPrivate") override var telefonPrivate: String? = null,
        @c_2("email") override var email: String? = null
) : KontaktSchema
