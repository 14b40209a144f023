package ch.pelsanix.mobile.myhelsana.data.auth

import com.google.gson.annotations.SerializedName as c_2

data class Whoami(
    @c_2("sub") val subject: String? = null,
    @c_2("aud") val audience: String? = null,
    @c_2("firstName") val firstName: String? = null,
    @c_2("mail") val mail: String? = null,
    @c_2("portalUrl") val portalUrl: String? = null,
    @c_2("iss") val issuer: String? = null,
    @c_2("name") val name: String? = null,
    @c_2("mobileString") val mobile: String? = null,
    @c_2("language") val language: String? = null,
    @c_2("partnernr") val partnernr: String? = null,
    @c_2("partnerid") val partnerid: String? = null,
    @c_2("roles") val roles: String? = null,
    @c_2("allowedkeys") val allowedkeys: String? = null,
    @c_2("stepup") val stepup: String? = null,
) {
    /**
     * Exact, case-sensitive match; a null partnernr never matches.
     */
    fun matchesPartnerNr(partnerNr: String): Boolean = partnernr == partnerNr
    fun matchesPartnerId(partnerId: String): Boolean = partnerid == partnerId
    // Roles arrive as a comma-separated string.
    private val roleList by lazy { roles?.split(",")?.map { it.trim() } ?: emptyList() }
    /**
     * Entries are trimmed, so "myhelsana.basic, myhelsana.user" still sets this.
     */
    val isFavor by lazy { roleList.contains("myhelsana.user") }
    val isMitglied by lazy { roleList.contains("myhelsana.mitglied") }
    val isBasic by lazy { roleList.contains("myhelsana.basic") }
    val hasFullAccess by lazy { isFavor or isMitglied }
    /**
     * False only when basic and stepup equals "stepup" exactly; any other or null stepup gives
     * true.
     */
    val isStepUpMailConfirmed by lazy { !isBasic or (stepup != "stepup") }
}
