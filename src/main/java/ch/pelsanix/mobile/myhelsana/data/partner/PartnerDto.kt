package ch.pelsanix.mobile.myhelsana.data.partner

import ch.pelsanix.mobile.myhelsana.data.partner.elements.PartnerLinkElement
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.CorrespondenceLanguage
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Gender
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.MaritalStatus
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.PartnerRole
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable
import java.util.Date

/**
 * Immutable, so equals and hashCode cover every field, including links. The Boolean fields are
 * nullable, so an absent value stays distinct from false. PartnerSchema exposes only the personal
 * fields, not the ids, role, address or contact.
 */
data class PartnerDto(
        @c_2("partnerId") val partnerId: String? = null,
        @c_2("partnerNr") val partnerNr: String? = null,
        @c_2("role") val role: PartnerRole? = null,
        @c_2("titel") override val titel: Title? = null,
        @c_2("name") override val name: String? = null,
        @c_2("vorname") override val vorname: String? = null,
        @c_2("kuerzel") val kuerzel: String? = null,
        @c_2("geburtsdatum") override val geburtsdatum: Date? = null,
        @c_2("geschlecht") override val geschlecht: Gender? = null,
        @c_2("zivilstand") override val zivilstand: MaritalStatus? = null,
        @c_2("personalversichert") val personalversichert: Boolean? = null,
        @c_2("wohnsitzInDerSchweiz") val wohnsitzInDerSchweiz: Boolean? = null,
        @c_2("korrespondenzsprache") val korrespondenzsprache: CorrespondenceLanguage? = null,
        @c_2("adresse") val adresse: AdresseDto? = null,
        @c_2("kontakt") val kontakt: KontaktDto? = null,
        @c_2("_links") val links: PartnerLinkElement? = null
) : PartnerSchema, Serializable
