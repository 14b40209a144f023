package ch.pelsanix.mobile.myhelsana.main.scan.model

/** A partner as PartnerMatcher looks for it in a text: normalised first and last name, and the value it reports. */
data class PartnerEntry(val firstName: String, val lastName: String, val partnerNr: String)
