package ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel

import app.order.PartnerBasedataChangeWrapper
import app.partner.PartnerView
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile

/**
 * Model that holds the partner personal base data change.
 *
 */

class PartnerBasedataChangeModel {
    /**
     * Null until the edit view model's save() stores a built change; clear() resets it to null.
     */
    var change: PartnerBasedataChangeWrapper? = null

    var partner: PartnerView? = null

    /**
     * Filled from the current attachments at save time; clear() replaces it with an empty list,
     * never null.
     */
    var attachments: List<AttachmentFile> = mutableListOf()

    /**
     * Clear the current model data.
     */
    fun clear() {
        change = null
        partner = null
        attachments = listOf()
    }
}
