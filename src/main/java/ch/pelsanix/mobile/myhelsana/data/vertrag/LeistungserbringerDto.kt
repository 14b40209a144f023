package ch.pelsanix.mobile.myhelsana.data.vertrag

import ch.pelsanix.mobile.myhelsana.data.benefit.enumeration.BenefitServiceProviderGroup
import ch.pelsanix.mobile.myhelsana.data.partner.AdresseDto
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Every field is nullable, so callers must handle a partly filled provider. Because this is
 * Serializable, a non-null address must serialize too.
 */
data class LeistungserbringerDto(
    @c_2("id")
    var id: String?,

    @c_2("vorname")
    var vorname: String?,

    @c_2("name")
    var name: String?,

    @c_2("titel")
    var titel: Title?,

    @c_2("lerbGruppeMappedCode")
    var lerbGruppeMappedCode: BenefitServiceProviderGroup?,

    @c_2("adresse")
    var lerbAddress: AdresseDto?,

    @c_2("homepage")
    var homepage: String?,

    @c_2("telefon")
    var phone: PhoneNumberDto?
) : Serializable
