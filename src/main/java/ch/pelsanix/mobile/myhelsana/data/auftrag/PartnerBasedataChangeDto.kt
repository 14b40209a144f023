/*
 * Holds a partner's base data as a Gson-mapped record whose Kotlin property names differ from the
 * German JSON keys named in each SerializedName. It implements PartnerBasedataChangeSchema, so
 * callers can read the fields through that interface.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Gender
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.MaritalStatus
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PartnerBasedataChangeDto(

    @field:SerializedName("titel")
    override val title: Title,

    @field:SerializedName("name")
    override val surname: String,

    @field:SerializedName("vorname")
    override val firstName: String,

    @field:SerializedName("geburtsdatum")
    override val birthday: Date,

    @field:SerializedName("geschlecht")
    override val gender: Gender,

    @field:SerializedName("zivilstand")
    override val maritalStatus: MaritalStatus

) : PartnerBasedataChangeSchema
