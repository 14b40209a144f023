/*
 * Carries a record Gson reads from JSON, with id, vorname, name, titel, group code, address,
 * homepage and phone number; every field is nullable and mutable, so each needs a null check
 * before use.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag

import ch.pelsanix.mobile.myhelsana.data.benefit.enumeration.BenefitServiceProviderGroup
import ch.pelsanix.mobile.myhelsana.data.partner.AdresseDto
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable; Java serialization then also needs AdresseDto to be serializable, while
 * PhoneNumberDto already is.
 */
data class LeistungserbringerDto(
    @SerializedName("id")
    var id: String?,

    @SerializedName("vorname")
    var vorname: String?,

    @SerializedName("name")
    var name: String?,

    @SerializedName("titel")
    var titel: Title?,

    @SerializedName("lerbGruppeMappedCode")
    var lerbGruppeMappedCode: BenefitServiceProviderGroup?,

    @SerializedName("adresse")
    var lerbAddress: AdresseDto?,

    @SerializedName("homepage")
    var homepage: String?,

    @SerializedName("telefon")
    var phone: PhoneNumberDto?
) : Serializable
