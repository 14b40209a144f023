/*
 * Read-only subset of partner personal data, covering marital status, title, gender, birth date
 * and names. It is implemented by PartnerDto, and every value may be null.
 */
package ch.pelsanix.mobile.myhelsana.data.partner

import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Gender
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.MaritalStatus
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title
import java.util.Date

interface PartnerSchema {
    val zivilstand: MaritalStatus?
    val titel: Title?
    val geschlecht: Gender?
    val geburtsdatum: Date?
    val name: String?
    val vorname: String?
}
