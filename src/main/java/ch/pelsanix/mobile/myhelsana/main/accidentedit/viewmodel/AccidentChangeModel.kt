/*
 * Holds the shared state of one accident inclusion change: attachments, product, partner and draft
 * order. clear() resets every field to empty or null.
 */
package ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel

import app.dravovex.Product
import app.order.AccidentInclusionChangeWrapper
import app.partner.PartnerView
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile

class AccidentChangeModel {
    var attachments : List<AttachmentFile> = ArrayList()
    var details : Product? = null
    var record : PartnerView? = null
    var draft : AccidentInclusionChangeWrapper? = null

    fun clear() {
        details = null
        record = null
        draft = null
        attachments = listOf()
    }
}
