/*
 * Wraps a PartnerDto so one partner can serve both as a PartnerSchema and as a NameProvider. The
 * address and contact adapters and all link fields are built once, when the view is constructed,
 * while most other properties read the DTO on each access. The companion's formatInitials also
 * computes initials from loose name strings.
 */
package app.partner

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import ch.pelsanix.mobile.myhelsana.data.partner.PartnerDto
import ch.pelsanix.mobile.myhelsana.data.partner.PartnerSchema
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.CorrespondenceLanguage
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Gender
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.MaritalStatus
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title
import java.util.Date

class PartnerView(val dto: PartnerDto) : NameProvider, PartnerSchema {

    // Sub-schemas
    val adresse: AdresseAdapter? = dto.adresse?.let(::AdresseAdapter)
    val kontakt: ContactAdapter? = dto.kontakt?.let(::ContactAdapter)

    // Names / identity
    override val name: String get() = dto.name!!
    /**
     * Both name getters throw a NullPointerException when the DTO field is null, so fullName and
     * initials need both names set.
     */
    override val vorname: String get() = dto.vorname!!
    override val fullName: String get() = "$vorname $name"
    override val initials: String get() {
        return formatInitials(vorname, name)
    }
    override val geburtsdatum: Date? get() = dto.geburtsdatum
    override val geschlecht: Gender? get() = dto.geschlecht


    val partnerNr: String? get() = dto.partnerNr
    val partnerId: String? get() = dto.partnerId
    override val titel: Title? get() = dto.titel

    override val zivilstand: MaritalStatus? get() = dto.zivilstand


    val kuerzel: String? get() = dto.kuerzel

    val correspondenceLanguage: CorrespondenceLanguage? get() = dto.korrespondenzsprache

    // Links
    val hasDisplayEditAddressLink: Boolean = dto.links?.displayEditAddress != null
    val hasDisplayEditContactLink: Boolean = dto.links?.displayEditContact != null
    val hasDisplayEditBasedataLink: Boolean = dto.links?.displayEditBasedata != null
    val hasUpdateAddressLink: Boolean = dto.links?.updateAddress != null
    val hasUpdateContactLink: Boolean = dto.links?.updateContact != null
    val hasUpdateBasedataLink: Boolean = dto.links?.updateBasedata != null
    /**
     * Each has-flag is true exactly when the matching link object is present; the three update
     * links expose the LinksItem itself.
     */
    val updateAddressLink: LinksItem? = dto.links?.updateAddress
    val updateBasedataLink: LinksItem? = dto.links?.updateBasedata
    val updateContactLink: LinksItem? = dto.links?.updateContact

    // Flags
    private val isBirthdayConfirmed: Boolean = dto.wohnsitzInDerSchweiz == true

    companion object NameFormatter{
        private fun firstLetter(s: String?): String = s?.takeIf { it.isNotEmpty() }?.substring(0, 1).orEmpty()
        /**
         * Joins the first letters with no separator: ('Anna', 'Meier') gives 'AM', and ('Anna',
         * null) gives 'A'.
         */
        fun formatInitials(vorname: String?, name: String?): String {
            return firstLetter(vorname) + firstLetter(name)
        }
    }
}
