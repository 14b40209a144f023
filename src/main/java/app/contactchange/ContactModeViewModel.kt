package app.contactchange

import app.review.Step

import ch.pelsanix.mobile.myhelsana.main.BaseViewModel

/**
 * Holds the current [mode] of the contact change view.
 */
class ContactModeViewModel(
  private val contactChangeModel: ContactChangeModel
) : BaseViewModel() {
  var mode: Step = Step.EDIT

  internal fun discardChanges() {
    // This is the shared model, so the submit view model loses its partner, contact and request
    // too.
    contactChangeModel.clear()
  }
}
