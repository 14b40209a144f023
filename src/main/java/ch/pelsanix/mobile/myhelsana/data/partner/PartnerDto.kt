/*
 * Gson-mapped partner record that nests an address, a contact and the "_links" element, each
 * mapped by its own type. It implements PartnerSchema, so code that needs only personal details
 * can accept the narrower interface, and it is Serializable. All of its properties are val, unlike
 * those of the nested address and contact DTOs, which are var.
 */
package ch.pelsanix.mobile.myhelsana.data.partner

import ch.pelsanix.mobile.myhelsana.data.partner.elements.PartnerLinkElement
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.CorrespondenceLanguage
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Gender
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.MaritalStatus
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.PartnerRole
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor that Gson can
 * use. Any key missing from the JSON then stays null, including the Boolean? flags, so callers
 * must treat null separately from false.
 */
data class PartnerDto(
        @SerializedName("partnerId") val partnerId: String? = null,
        @SerializedName("partnerNr") val partnerNr: String? = null,
        @SerializedName("role") val role: PartnerRole? = null,
        @SerializedName("titel") override val titel: Title? = null,
        @SerializedName("name") override val name: String? = null,
        @SerializedName("vorname") override val vorname: String? = null,
        @SerializedName("kuerzel") val kuerzel: String? = null,
        @SerializedName("geburtsdatum") override val geburtsdatum: Date? = null,
        @SerializedName("geschlecht") override val geschlecht: Gender? = null,
        @SerializedName("zivilstand") override val zivilstand: MaritalStatus? = null,
        @SerializedName("personalversichert") val personalversichert: Boolean? = null,
        @SerializedName("wohnsitzInDerSchweiz") val wohnsitzInDerSchweiz: Boolean? = null,
        @SerializedName("korrespondenzsprache") val korrespondenzsprache: CorrespondenceLanguage? = null,
        @SerializedName("adresse") val adresse: AdresseDto? = null,
        @SerializedName("kontakt") val kontakt: KontaktDto? = null,
        @SerializedName("_links") val links: PartnerLinkElement? = null
) : PartnerSchema, Serializable
