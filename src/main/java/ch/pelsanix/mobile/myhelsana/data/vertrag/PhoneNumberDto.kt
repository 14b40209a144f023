/*
 * Holds a phone number in plain and E.164 form from JSON; either may be null.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhoneNumberDto(
    @SerializedName("telefonnummer")
    var phoneNumber: String?,

    @SerializedName("telefonnummerE164")
    var e164PhoneNumber: String?
) : Serializable
