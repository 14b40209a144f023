/*
 * Gson model of the signed-in user's identity claims, with every field optional and role checks
 * derived lazily from the roles string.
 */
package ch.pelsanix.mobile.myhelsana.data.auth

import com.google.gson.annotations.SerializedName

data class Whoami(
    @SerializedName("sub") val subject: String? = null,
    @SerializedName("aud") val audience: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("mail") val mail: String? = null,
    @SerializedName("portalUrl") val portalUrl: String? = null,
    @SerializedName("iss") val issuer: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("mobileString") val mobile: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("partnernr") val partnernr: String? = null,
    @SerializedName("partnerid") val partnerid: String? = null,
    @SerializedName("roles") val roles: String? = null,
    @SerializedName("allowedkeys") val allowedkeys: String? = null,
    @SerializedName("stepup") val stepup: String? = null,
) {
    /**
     * Plain equality, so a null partnernr matches no partner number.
     */
    fun matchesPartnerNr(partnerNr: String): Boolean = partnernr == partnerNr
    fun matchesPartnerId(partnerId: String): Boolean = partnerid == partnerId
    // Roles arrive as a comma-separated string.
    private val roleList by lazy { roles?.split(",")?.map { it.trim() } ?: emptyList() }
    val isFavor by lazy { roleList.contains("myhelsana.user") }
    val isMitglied by lazy { roleList.contains("myhelsana.mitglied") }
    val isBasic by lazy { roleList.contains("myhelsana.basic") }
    /**
     * Full access needs the user role or the member role, and the basic role does not block it;
     * for example, "myhelsana.basic, myhelsana.user" still gives full access because the trim
     * removes the space before the second role.
     */
    val hasFullAccess by lazy { isFavor or isMitglied }
    /**
     * This is true unless the user has the basic role and stepup equals "stepup", so a null stepup
     * counts as confirmed, and any non-basic user is always confirmed.
     */
    val isStepUpMailConfirmed by lazy { !isBasic or (stepup != "stepup") }
}
