/*
 * Tracks the current review step, starting at EDIT, and on clear empties the shared change model's
 * change, partner and attachments.
 */
package ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel

import app.review.Step
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel

class PartnerBasedataEditModeViewModel(private val partnerBasedataChangeModel: PartnerBasedataChangeModel) : BaseViewModel() {
    var mode: Step = Step.EDIT

    fun clear() {
        partnerBasedataChangeModel.clear()
    }
}
