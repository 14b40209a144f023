/*
 * Gson-mapped mobile phone, private phone and e-mail contact, exposed through KontaktSchema and
 * Serializable because PartnerDto embeds it.
 */
package ch.pelsanix.mobile.myhelsana.data.partner

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KontaktDto(
        @SerializedName("telefonMobile") override var telefonMobile: String? = null,
        @SerializedName("telefonPrivate") override var telefonPrivate: String? = null,
        @SerializedName("email") override var email: String? = null
) : KontaktSchema, Serializable
