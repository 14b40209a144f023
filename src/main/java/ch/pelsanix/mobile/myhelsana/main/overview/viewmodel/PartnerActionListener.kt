/*
 * Callbacks a partner row uses to open the screens for the partner with the given id.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

interface PartnerActionListener {
    fun openPartner(partnerId: String)
    fun openMedicalContact(partnerId: String)
    fun openCard(partnerId: String)
    fun openFranchise(partnerId: String, vertragsNummer: String, franchiseName: String)
}
