package ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel

import ch.pelsanix.mobile.myhelsana.main.SimpleViewModel
import app.review.Step

/**
 * Keeps the current step, which starts at EDIT; reset() empties the shared AddressChangeModel but
 * leaves state unchanged.
 */
class AddressEditStepViewModel(
    private val addressChangeModel: AddressChangeModel
) : SimpleViewModel() {
    var state = Step.EDIT

    fun reset()
    {
        addressChangeModel.clear()
    }
}
