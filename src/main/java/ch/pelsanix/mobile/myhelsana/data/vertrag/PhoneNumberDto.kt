package ch.pelsanix.mobile.myhelsana.data.vertrag

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Either form may be null independently, so check each before use.
 */
data class PhoneNumberDto(
    @c_2("telefonnummer")
    var phoneNumber: String?,

    @c_2("telefonnummerE164")
    var e164PhoneNumber: String?
) : Serializable
