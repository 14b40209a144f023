/*
 * Read-only view of address change metadata, in which all three values are non-nullable.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.AddressUpdateReasonType
import java.util.Date

interface AddressChangeMetadataSchema {
    val validFrom: Date
    val reasonForChange: AddressUpdateReasonType
    val applyToAll: Boolean
}
