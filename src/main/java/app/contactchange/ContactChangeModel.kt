package app.contactchange

import app.order.ContactChangeWrapper
import app.partner.ContactAdapter
import app.partner.PartnerView

/**
 * Scoped model for data relevant for change contact request.
 */
class ContactChangeModel {
  /**
   * Both contact change view models read and write these fields. Null means not loaded yet or
   * cleared.
   */
  var partner: PartnerView? = null
  var contact: ContactAdapter? = null
  var contactChangeRequest: ContactChangeWrapper? = null

  /**
   * Resets all model fields
   */
  internal fun clear() {
    partner = null
    contact = null
    contactChangeRequest = null
  }
}
