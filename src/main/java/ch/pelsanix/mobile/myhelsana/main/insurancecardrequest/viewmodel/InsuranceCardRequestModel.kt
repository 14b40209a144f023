package ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel

import app.partner.PartnerView
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.InsuranceCardReasonType

/**
 * The insurance-card order being edited, shared (a Koin single) by the step, form and submit view
 * models.
 */
class InsuranceCardRequestModel {
    var partner: PartnerView? = null
    var reasonType: InsuranceCardReasonType? = null

    fun clear() {
        partner = null
        reasonType = null
    }
}
