/*
 * Read-only view of a partner's base data, implemented by PartnerBasedataChangeDto. It carries no
 * JSON keys, so code typed against it does not depend on the wire names.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Gender
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.MaritalStatus
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title
import java.util.Date

interface PartnerBasedataChangeSchema {
    val title : Title
    val surname : String
    val firstName : String
    val birthday : Date
    val gender : Gender
    val maritalStatus : MaritalStatus
}
